/*
 * Feeds JianYiZdView on the looper of the thread that builds it: 6001 ends the refresh, then
 * updateList gets msg.obj as a List; 6002 just ends the refresh.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class JianYiZdViewHandler extends Handler {
	final JianYiZdView view;

	JianYiZdViewHandler(JianYiZdView view) {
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
