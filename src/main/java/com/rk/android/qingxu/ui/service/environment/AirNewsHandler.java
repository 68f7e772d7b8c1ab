/*
 * Routes messages from the news loaders onto AirNewsActivity and writes into its fields directly.
 * Codes 6001 and 6002 both hide the title spinner and restore the title from the "key_entity"
 * extra, and only 6001 also shows the list it carries. Code 10013 calls loadMore, 10014 clears
 * isLoading and appends its list, and 10015 clears isLoading and steps pageIndex2 back. Any other
 * code is ignored.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class AirNewsHandler extends Handler {

    final AirNewsActivity activity;

    AirNewsHandler(AirNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 6001) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.titleView.setText(activity.getIntent().getStringExtra("key_entity"));
            activity.showNewsList((List) msg.obj);
        } else if (msg.what == 6002) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.titleView.setText(activity.getIntent().getStringExtra("key_entity"));
        } else if (msg.what == 10013) {
            activity.loadMore();
        } else if (msg.what == 10014) {
            activity.isLoading = false;
            activity.appendNewsList((List) msg.obj);
        } else if (msg.what == 10015) {
            activity.isLoading = false;
            // pageIndex2 never goes below 1 here: 3 becomes 2, while 1 stays 1.
            if (activity.pageIndex2 > 1) {
                activity.pageIndex2 -= 1;
            }
        }
    }
}
