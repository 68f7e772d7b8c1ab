/*
 * Reads a whole asset file into a String by copying its stream into memory in 1 KB chunks. Bad
 * arguments and IO failures are printed and return an empty string instead of throwing.
 */
package com.rk.android.library.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取资产工具类
 * 
 */
public class AssetReader {

	/**
	 * Read the content of asset file
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readAsset(Context context, String fileName) {
		try {
			if (context == null || TextUtils.isEmpty(fileName))
				throw new IllegalArgumentException("bad arguments!");

			InputStream inputStream = context.getAssets().open(fileName);
			try {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int idx;
				while ((idx = inputStream.read(buffer)) != -1)
					outputStream.write(buffer, 0, idx);
				outputStream.close();
				// toString decodes the bytes with the platform default charset.
				return outputStream.toString();
			} finally {
				inputStream.close();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Callers cannot tell an empty asset from a failed read, since both give "".
		return "";
	}

}
