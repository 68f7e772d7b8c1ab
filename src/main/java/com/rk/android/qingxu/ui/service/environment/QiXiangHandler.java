/*
 * Routes messages to QiXiangActivity's static helpers. Code 6001 hides loading, then hands over
 * the parameter list; 6002 only hides loading; 10004 passes an Integer selection to
 * onParamSelected.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class QiXiangHandler extends Handler {
	final QiXiangActivity activity;

	QiXiangHandler(QiXiangActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			QiXiangActivity.hideLoading(activity);
			QiXiangActivity.onParamsLoaded(activity, (List) msg.obj);
		} else if (msg.what == 6002) {
			QiXiangActivity.hideLoading(activity);
		} else if (msg.what == 10004) {
			QiXiangActivity.onParamSelected(activity, (Integer) msg.obj);
		}
	}
}
