/*
 * Drives QiTaActivity from messages. Codes 6001 and 6002 both end loading by hiding the progress
 * bar and restoring the str_qi_ta title, and 6001 also shows the parameter list. Code 10004
 * carries an Integer that is passed to selectParam.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.R;

import java.util.List;

final class QiTaHandler extends Handler {
	final QiTaActivity activity;

	QiTaHandler(QiTaActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			activity.progressBar.setVisibility(View.GONE);
			activity.titleView.setText(activity.getString(R.string.str_qi_ta));
			activity.showParamList((List) msg.obj);
		} else if (msg.what == 6002) {
			activity.progressBar.setVisibility(View.GONE);
			activity.titleView.setText(activity.getString(R.string.str_qi_ta));
		} else if (msg.what == 10004) {
			activity.selectParam((Integer) msg.obj);
		}
	}
}
