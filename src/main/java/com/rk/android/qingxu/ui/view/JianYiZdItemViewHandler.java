/*
 * Delivers list results to JianYiZdItemView: 6001 stops the refresh indicator before handing
 * msg.obj, as a List, to updateList; 6002 only stops it, and other codes do nothing.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class JianYiZdItemViewHandler extends Handler {
	final JianYiZdItemView view;

	JianYiZdItemViewHandler(JianYiZdItemView view) {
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
