package com.rk.android.library.util;

import android.os.Environment;
import android.os.StatFs;

import com.rk.android.library.BaseApplication;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件系统相关的帮助类
 * 
 */
public class StoragePaths {

	/**
	 * 获取应用files目录，返回files目录 + path
	 * 
	 * @param path
	 * @return
	 */
	public static String getInternalPath(String path) {
		return BaseApplication.getInstance().getFilesDir().getPath() + path;
	}

	/**
	 * 获取存储卡目录或应用files目录，返回存储卡（或files目录）+ path
	 * 
	 * @param path
	 * @return
	 */
	public static String getStoragePath(String path) {
		// Falls back to the app's files directory when external storage is not mounted or not
		// writable. Path is appended as given, so it should start with "/".
		return isExternalStorageAvailable() ? getExternalStoragePath() + path
				: getInternalPath(path);
	}

	/**
	 * 获取存储卡目录（实际获得的可能是内置存储卡目录），可写
	 * 
	 * @return sdcard 绝对路径，不可用时返回null
	 */
	public static String getExternalStoragePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite())
			return Environment.getExternalStorageDirectory().getPath();
		return null;
	}

	/**
	 * 获取Data目录路径
	 * 
	 * @return Data 绝对路径
	 */
	public static String getDataDirPath() {
		return BaseApplication.getInstance().getFilesDir().getParent();
	}

	/**
	 * 获取外部存储卡空闲大小
	 * 
	 * @return 大小byte
	 */
	public static long getExternalAvailableSize() {
		String path = getExternalStoragePath();
		// getExternalStoragePath returns null when storage is unavailable; report 0 in that case.
		if (path == null) {
			return 0;
		}
		StatFs sf = new StatFs(path);
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		// Both factors are long, so the product does not overflow int. For example, 1,000,000
		// blocks of 4096 bytes is 4,096,000,000 bytes.
		return availCount * blockSize;
	}

	/**
	 * 获得root目录（/system目录）空闲的大小
	 * 
	 * @return 大小byte
	 */
	public static long getRootAvailableSize() {
		String path = Environment.getRootDirectory().getPath();
		StatFs sf = new StatFs(path);
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		return availCount * blockSize;
	}

	/**
	 * 是否存在外部存储卡
	 * 
	 * @return
	 */
	private static boolean isExternalStorageAvailable() {
		return getExternalStoragePath() != null;
	}

	/**
	 * 获取所有挂载的fat格式的存储设备
	 * 
	 * @return
	 */
	public static String getMountedFatVolumes() {
		java.lang.Process process = null;
		BufferedReader reader = null;
		try {
			process = Runtime.getRuntime().exec("mount");
			InputStream is = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			String info = new String();
			reader = new BufferedReader(isr);
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}
				// Lines that mention secure or asec mounts are skipped.
				if (line.contains("secure") || line.contains("asec")) {
					continue;
				}
				// This also matches "vfat". The mount point is the second space-separated column;
				// for "/dev/block/vold/179:1 /mnt/sdcard vfat rw" it is "/mnt/sdcard". Mount
				// points are joined with ':' (File.pathSeparator), e.g. "/mnt/sdcard:/mnt/extsd".
				if (line.contains("fat")) {
					String columns[] = line.split(" ");
					if (columns != null && columns.length > 1) {
						info = info.concat(info.isEmpty() ? "" : java.io.File.pathSeparator).concat(columns[1]);
					}
				}
			}
			return info;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		// Reached only if reading the mount output fails. Can be null.
		return getExternalStoragePath();
	}

}
