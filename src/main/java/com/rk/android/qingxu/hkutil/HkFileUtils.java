/*
 * Builds timestamped file paths for captured images (.jpg) and local recordings (.mp4) in one
 * storage directory, creating that directory if it is missing. Each path method resolves the
 * directory through StoragePaths, makes sure it exists, then appends a name from appendTimestamp.
 * Two calls to the same method within one millisecond therefore return the same path.
 */
package com.rk.android.qingxu.hkutil;

import android.util.Log;

import com.rk.android.library.util.StoragePaths;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class HkFileUtils {

	private static final String TAG = "HkFileUtils";

	public static String getCaptureImagePath() {

		File sdcardTempFile = new File(StoragePaths
				.getStoragePath("/rk_air_qingxu/QingXu"));
		if (!sdcardTempFile.exists()) {
			sdcardTempFile.mkdirs();
		}
		// Only the directory is created here; no file exists at the returned path yet.
		String sdcardTempFilePath = StoragePaths
				.getStoragePath("/rk_air_qingxu/QingXu")
				+ File.separator
				+ appendTimestamp("IMG") + ".jpg";

		Log.i(TAG, "getCaptureImagePath: " + sdcardTempFilePath);
		return sdcardTempFilePath;
	}

	public static String getLocalRecordPath() {

		File sdcardTempFile = new File(StoragePaths
				.getStoragePath("/rk_air_qingxu/QingXu"));
		if (!sdcardTempFile.exists()) {
			sdcardTempFile.mkdirs();
		}
		String sdcardTempFilePath = StoragePaths
				.getStoragePath("/rk_air_qingxu/QingXu")
				+ File.separator
				+ appendTimestamp("VIDEO") + ".mp4";

		Log.i(TAG, "getLocalRecordPath: " + sdcardTempFilePath);
		return sdcardTempFilePath;
	}

	/**
	 * 在原有文件名的后面添加当前的年月日、时分秒和毫秒，并返回新的文件名
	 * 
	 * @param filename
	 *            文件名字
	 */
	public static String appendTimestamp(String filename) {

		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the +1. Zero-padding gives the prefix, an
		// underscore, then 17 digits, so names sort by time.
		String newFilename = String.format(Locale.CHINA, "%s_%04d%02d%02d%02d%02d%02d%03d",
				filename, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
				now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
				now.get(Calendar.MILLISECOND));
		return newFilename;
	}

}
