/*
 * Shows a loaded PageInfo page on ChuliListActivity, or rolls back the page counter on failure.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.PageInfo;

final class ChuliListMessageHandler extends Handler {
    final ChuliListActivity activity;

    ChuliListMessageHandler(ChuliListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 6001) {
            PageInfo pageInfo = (PageInfo)msg.obj;
            ChuliListActivity.showPage(activity,pageInfo);
        } else if (msg.what == 6002) {
            // A failure moves page back one and never below 1: page 3 becomes 2, while page 1
            // stays 1.
            if(activity.page > 1){
                activity.page --;
            }
        }
        // Both refresh and load-more indicators are finished after any message, once refreshLayout
        // exists.
        if(activity.refreshLayout != null){
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
        }
    }

}
