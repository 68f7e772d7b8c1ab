/*
 * Keeps one process-wide holder for the system NotificationManager, created lazily from the first
 * context passed in. It is used to cancel every notification this app has posted.
 */
package com.rk.android.library.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知管理.
 */
public final class NotificationHelper {

	private static NotificationHelper instance = null;
	private NotificationManager notificationManager = null;

	private NotificationHelper(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 获取对象单例.
	 */
	public static NotificationHelper getInstance(Context context) {

		// Not synchronized. Later calls ignore their context and return the instance built from
		// the first one.
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	/**
	 * 取消展示给用户的所有通知.
	 */
	public final void cancelAllNotifications() {

		this.notificationManager.cancelAll();
	}
}
