/*
 * Starts, queries and stops the Baidu push service for a context. Each method does nothing when
 * the context is null; the query returns false in that case.
 */
package com.rk.android.library.util;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;

/**
 * 消息推送管理类
 * 
 */
public class PushHelper {

	/**
	 * 启动消息推送服务
	 * 
	 * @param context
	 * @param debugMode
	 *            是否为调试模式
	 */
	public static void startPush(Context context, boolean debugMode) {
		if (context == null)
			return;

		// Debug mode is set before the service is started.
		PushSettings.enableDebugMode(context, debugMode);
		// The API key comes from the "api_key" meta-data entry, which MetaDataReader reads.
		PushManager.startWork(context, 0,
				MetaDataReader.readMetaData(context, "api_key"));
	}

	/**
	 * 消息推送服务是否已启动
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isPushEnabled(Context context) {
		if (context == null)
			return false;

		return PushManager.isPushEnabled(context);
	}

	/**
	 * 停止消息推送服务
	 * 
	 * @param context
	 */
	public static void stopPush(Context context) {
		if (context == null)
			return;

		PushManager.stopWork(context);
	}

}
