/*
 * Updates RiBaoActivity's message list. Code 6023 shows the first page, 6002 only closes the
 * loading dialog, 10013 starts a load-more, 10014 appends a page, and 10015 ends a failed
 * load-more.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class RiBaoHandler extends Handler {
	final RiBaoActivity activity;

	RiBaoHandler(RiBaoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6023) {
			RiBaoActivity.showMessages(activity, (List) msg.obj);
			activity.dismissLoadingDialog();
		} else if (msg.what == 6002) {
			activity.dismissLoadingDialog();
		} else if (msg.what == 10013) {
			RiBaoActivity.loadMore(activity);
		} else if (msg.what == 10014) {
			RiBaoActivity.stopLoadingMore(activity);
			RiBaoActivity.appendMessages(activity, (List) msg.obj);
		} else if (msg.what == 10015) {
			RiBaoActivity.stopLoadingMore(activity);
			// Rolling pageIndex3 back after a failed page lets the next load-more request that
			// page again. The check keeps it from dropping below 1.
			if (activity.pageIndex3 > 1) {
				activity.pageIndex3--;
			}
		}
	}
}
