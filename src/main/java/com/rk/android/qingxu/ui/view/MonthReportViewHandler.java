/*
 * Forwards MonthReportView results: on both 6001 and 6002 it first sends a fresh 10025 message to
 * the view's callbackHandler, if one is set, and on 6001 it also refreshes the view with the List
 * in msg.obj.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class MonthReportViewHandler extends Handler {

	MonthReportViewHandler(MonthReportView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {
			if (view.callbackHandler != null) {
				Message message2 = new Message();
				message2.what = 10025;
				view.callbackHandler.sendMessage(message2);
			}
			MonthReportView.refreshData(view, (List) msg.obj);
		} else
			if (msg.what == 6002) {
				if (view.callbackHandler != null) {
					Message message2 = new Message();
					message2.what = 10025;
					view.callbackHandler.sendMessage(message2);
				}
			}
	}

	final MonthReportView view;
}
