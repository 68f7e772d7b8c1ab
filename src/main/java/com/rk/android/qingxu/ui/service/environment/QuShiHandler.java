package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class QuShiHandler extends Handler {
	final QuShiActivity activity;

	QuShiHandler(QuShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 10024 means a view started loading and 10025 that it finished; other codes are ignored.
		if (msg.what == 10024) {
			QuShiActivity.showLoading(activity);
		} else if (msg.what == 10025) {
			QuShiActivity.hideLoading(activity);
		}
	}
}
