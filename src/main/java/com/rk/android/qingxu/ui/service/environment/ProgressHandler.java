/*
 * Passes the list carried by a 6001 message to ProgressActivity.showProgressList. Every other
 * message code is ignored and leaves the screen as it is.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ProgressHandler extends Handler {
	final ProgressActivity activity;

	ProgressHandler(ProgressActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			activity.showProgressList((List) msg.obj);
		}
	}
}
