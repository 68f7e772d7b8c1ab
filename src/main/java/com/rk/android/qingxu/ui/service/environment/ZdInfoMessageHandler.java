/*
 * Drives ZdInfoActivity's paged list. 6001 shows the first page and 10014 appends a later page.
 * Codes 6002 and 10015 end the refresh after a failure, 10013 asks for more, and 10012 starts the
 * refresh display.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ZdInfoMessageHandler extends Handler {
    final ZdInfoActivity activity;

    ZdInfoMessageHandler(ZdInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 6001) {
            ZdInfoActivity.completeRefresh(activity);
            ZdInfoActivity.showFirstPage(activity,(List) msg.obj);
        } else if (msg.what == 6002) {
            ZdInfoActivity.completeRefresh(activity);
        } else if(msg.what == 10013){
            // Code 10013 only starts loading more, and the result comes back as 10014 or 10015.
            ZdInfoActivity.loadMore(activity);
        } else if (msg.what == 10014) {
            ZdInfoActivity.completeRefresh(activity);
            ZdInfoActivity.appendPage(activity,(List) msg.obj);
        } else if (msg.what == 10015) {
            ZdInfoActivity.completeRefresh(activity);
            // A failed page load rolls pageIndex back one, but never below 1.
            if(activity.pageIndex > 1){
                activity.pageIndex--;
            }
        }  else if (msg.what == 10012) {
            // Skipped when listView is null.
            if(activity.listView != null) activity.listView.setRefreshing();
        }
    }

}
