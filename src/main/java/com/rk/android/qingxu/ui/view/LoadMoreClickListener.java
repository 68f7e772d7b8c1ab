/*
 * Turns a tap on the load-more footer into a message carrying the footer's tipWhat code; nothing
 * is sent while the footer has no handler.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Message;
import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	LoadMoreClickListener(LoadMoreFooterView footer) {
		this.footer = footer;
	}
	@Override
	public final void onClick(View v) {
		if (footer.handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = footer.tipWhat;
		footer.handler.sendMessage(msg);
	}

	final LoadMoreFooterView footer;
}
