/*
 * Relays load results to GoneViewS: on 6001 it ends the refresh and passes msg.obj, cast to a
 * List, to updateList; on 6002 it only ends the refresh.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class GoneViewSHandler extends Handler {
	final GoneViewS view;

	GoneViewSHandler(GoneViewS view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			view.refreshComplete();
			view.updateList((List) msg.obj);
		} else
			if (msg.what == 6002) {
				view.refreshComplete();
			}
	}
}
