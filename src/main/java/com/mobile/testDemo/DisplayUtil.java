/*
 * Caches the screen metrics of an Activity in static fields the first time the width is asked for.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 用于管理显示用的公共工具方法.
 *
 */
public final class DisplayUtil {

	//显示屏幕的像素密度
	private static float density;
	//像素单位的显示屏高度
	private static float screenHeight;
	//像素单位的显示屏宽度
	private static float screenWidth;

	/**
	 * 获取显示屏幕的宽度.
	 *
	 * @param context 当前应用的界面
	 */
	public static float getScreenWidth(Context context) {
		// A zero width marks the cache as unfilled, so the metrics are read once; the context must
		// be an Activity for the cast.
		if (0.0F == screenWidth) {
			DisplayMetrics metric = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
			density = metric.density;
			screenHeight = metric.heightPixels;
			screenWidth = metric.widthPixels;
		}
		return screenWidth;
	}

}
