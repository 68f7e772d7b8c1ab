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
		// 10024 means the data is ready and 10025 an error; other codes are ignored.
		if (msg.what == 10024) {
			activity.handleData();
		} else if (msg.what == 10025) {
			activity.handleError();
		}
	}
}
