/*
 * Reloads ManagerZhanDianActivity's station list when message 10023 arrives, by calling
 * reloadZhanDians(false). Every other message code is ignored.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class ManagerZhanDianHandler extends Handler {
	final ManagerZhanDianActivity activity;

	ManagerZhanDianHandler(ManagerZhanDianActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10023) {
			activity.reloadZhanDians(false);
		}
	}
}
