package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 6001 ends the pull-to-refresh and shows the loaded warnings; 6002 only ends the refresh.
 */
final class GoneHandler extends Handler {
	final GoneView view;

	GoneHandler(GoneView view) {
		super();
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			view.completeRefresh();
			view.onWarnListLoaded((List) msg.obj);
		} else if (msg.what == 6002) {
			view.completeRefresh();
		}
	}
}
