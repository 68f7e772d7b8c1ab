/*
 * Applies station-detail results to GuanZhuView: 6001 marks data as loaded, clears refreshing and
 * shows the ZhanDianDetail in msg.obj; 6002 clears both flags.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

final class GuanZhuViewHandler extends Handler {
	final GuanZhuView view;

	GuanZhuViewHandler(GuanZhuView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			view.loadingData = true;
			view.refreshing = false;
			view.updateDetail((ZhanDianDetail) msg.obj);
		} else
			if (msg.what == 6002) {
				view.loadingData = false;
				view.refreshing = false;
			}
		// Runs for every message code, so the pull-to-refresh indicator stops after success,
		// failure or any other message, unless the view has no scroll view.
		if (view.scrollView != null) {
			view.scrollView.onRefreshComplete();
		}
	}
}
