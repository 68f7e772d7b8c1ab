package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class QuShiJyzdHandler extends Handler {
	final QuShiJyzdActivity activity;

	QuShiJyzdHandler(QuShiJyzdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 10024 means a view started loading and 10025 that it finished; other codes are ignored.
		if (msg.what == 10024) {
			QuShiJyzdActivity.showLoading(activity);
		} else if (msg.what == 10025) {
			QuShiJyzdActivity.hideLoading(activity);
		}
	}
}
