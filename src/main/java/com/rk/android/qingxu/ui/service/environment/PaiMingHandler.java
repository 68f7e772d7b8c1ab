/*
 * Finishes a PaiMingActivity load. Both 6001 (success, carrying a station list) and 6002 hide the
 * progress bar and update the title; only 6001 shows the stations.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class PaiMingHandler extends Handler {
	final PaiMingActivity activity;

	PaiMingHandler(PaiMingActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			activity.progressBar.setVisibility(View.GONE);
			activity.updateTitle();
			activity.showStations((List) msg.obj);
		} else if (msg.what == 6002) {
			activity.progressBar.setVisibility(View.GONE);
			activity.updateTitle();
		}
	}
}
