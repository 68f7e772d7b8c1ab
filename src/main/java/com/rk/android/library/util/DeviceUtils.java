/*
 * Reads device facts used for layout and feature checks. The status-bar height comes from
 * reflection on the platform's internal dimension resource, and the screen size comes from the
 * default display's metrics. Whether a package is installed is asked of PackageManager. The
 * methods are independent and keep no state.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

/**
 * 设备信息工具类
 */
public final class DeviceUtils {
	/**
	 * 获取状态栏高度，失败时返回20
	 */
	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x =20;
		try {
			// Reads the resource id from the internal R$dimen class's status_bar_height field,
			// then resolves it to pixels. Any failure along the way gives 20 raw pixels, which are
			// not scaled for density.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			x = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			x = 20;
		}
		return x;
	}

	/**
	 * 获得设备屏幕的宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获得设备屏幕的高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 判断程序是否已安装
	 */
	public static boolean isPackageInstalled(Activity context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			// Flags 0 requests basic package info only; an unknown name throws
			// NameNotFoundException, which is reported as false.
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			ThrowableExtension.printStackTrace(e);
		}
		if (packageInfo == null) {
			return false;
		}
		return true;
	}
}
