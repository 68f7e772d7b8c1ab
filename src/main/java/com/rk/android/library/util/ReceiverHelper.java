/*
 * Registers a receiver for a list of intent actions on a context, and unregisters it. Null or
 * empty input is ignored, and an exception from the platform calls is printed instead of thrown.
 */
package com.rk.android.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * receiver注册和注销管理工具辅助类
 * 
 */
public class ReceiverHelper {

	/**
	 * 注册receiver
	 * 
	 * @param context
	 * @param receiver
	 * @param actions
	 */
	public static void registerReceiver(Context context,
			BroadcastReceiver receiver, String[] actions) {
		if (context == null || receiver == null || actions == null
				|| actions.length == 0) {
			return;
		}

		try {
			IntentFilter filter = new IntentFilter();
			// Every action goes into one filter, so a single registration covers them all.
			for (String action : actions) {
				filter.addAction(action);
			}
			context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void unregisterReceiver(Context context,
			BroadcastReceiver receiver) {
		if (context == null || receiver == null) {
			return;
		}

		try {
			// Unregistering a receiver that was never registered throws IllegalArgumentException,
			// which is caught and printed here.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
