/*
 * Receives messages on the handler's looper and routes them to AirXunJianActivity. Code 6001 shows
 * a XunJian record, 10081 shows a PageInfo page, and 6002 has no branch of its own.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.XunJian;

final class AirXunJianHandler extends Handler {
	final AirXunJianActivity activity;

	AirXunJianHandler(AirXunJianActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must hold the type each code expects, or the cast throws ClassCastException.
		if (msg.what == 6001) {
			activity.showXunJian((XunJian) msg.obj);
		} else if (msg.what == 6002) {
		} else if (msg.what == 10081) {
			activity.showTaskPage((PageInfo) msg.obj);
		}
		// Runs for every message code, so the refresh spinner stops on any message.
		activity.stopRefreshing();
	}
}
