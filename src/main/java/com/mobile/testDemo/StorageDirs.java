/*
 * Builds the app folder path under external storage and creates the folder when it is missing;
 * both methods return the File even when creation fails.
 */
package com.mobile.testDemo;

import android.os.Environment;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;

/**
 * 用于获取应用可以使用的各种目录.
 */
public final class StorageDirs {

	/**
	 * 获得SD卡上应用的专用存储目录.
	 * <p/>
	 * 如果SD卡上没有专用目录, 则会自动创建该目录.
	 *
	 * @return 应用在SD卡上的专用存储目录作为{@link java.io.File}实例
	 */
	public static File getAppDir() {
		File file = null;
		try {
			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String appPath = sdcardPath + File.separator + "iVMS-5060";
			Log.e("SDCARD_PATH", appPath);
			file = new File(appPath);
			// mkdir makes the directory; createNewFile then finds the path already taken and
			// returns false.
			if (!file.exists()) {
				file.mkdir();
				file.createNewFile();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return file;
	}

	public static File getAppDirOrNull() {
		File file = null;
		try {
			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String appPath = sdcardPath + File.separator + "iVMS-5060";
			file = new File(appPath);
			if (!file.exists()) {
				file.mkdir();
				file.createNewFile();
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return file;
	}

}
