/*
 * Updates ListJiedaoActivity from messages. Code 6001 replaces the detail list and redraws it;
 * 10036 leaves edit mode and redraws.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ListJiedaoHandler extends Handler {
	final ListJiedaoActivity activity;

	ListJiedaoHandler(ListJiedaoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			// Clearing and refilling keeps the same details list object instead of assigning a new
			// one.
			activity.details.clear();
			activity.details.addAll((List) msg.obj);
			activity.adapter.setQuotaDetails(activity.details);
			activity.adapter.notifyDataSetChanged();
		} else if (msg.what == 10036) {
			// resetEditing runs before setEditable, so the adapter receives the already-reset
			// editing flag.
			ListJiedaoActivity.resetEditing(activity);
			activity.operateText.setText("编辑");
			activity.adapter.setEditable(activity.editing);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
