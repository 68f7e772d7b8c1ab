/*
 * Forwards RiBaoNewActivity's messages to its static helpers, showing and hiding the progress
 * indicator around a report load and applying a chosen parameter.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.JcParam;

final class RiBaoNewHandler extends Handler {
	final RiBaoNewActivity activity;

	RiBaoNewHandler(RiBaoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 10024 and 10025 mark a report load starting and ending; 10026 carries the picked JcParam.
		if (msg.what == 10024) {
			RiBaoNewActivity.showProgress(activity);
		} else if (msg.what == 10025) {
			RiBaoNewActivity.hideProgress(activity);
		} else if (msg.what == 10026) {
			// msg.obj must be a JcParam for 10026, or the cast throws ClassCastException.
			RiBaoNewActivity.onParamSelected(activity, (JcParam) msg.obj);
		}
	}
}
