/*
 * Drives the update-notes list. 6001 and 6002 end the first load by hiding the progress bar and
 * setting the title, and 6001 also shows the first page. 10013 starts loading another page, and
 * 10014 and 10015 end that load by clearing the loading-more state, with 10014 also appending the
 * page.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.UpdataContent;

final class UpdataListHandler extends Handler {
    final UpdataListActivity activity;
    
    UpdataListHandler(UpdataListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            activity.progressBar.setVisibility(View.GONE);
            activity.titleView.setText("更新说明");
            UpdataListActivity.showFirstPage(activity, (UpdataContent) msg.obj);
        } else if (msg.what == 6002) {
            activity.progressBar.setVisibility(View.GONE);
            activity.titleView.setText("更新说明");
        } else if (msg.what == 10013) {
            UpdataListActivity.loadMorePage(activity);
        } else if (msg.what == 10014) {
            UpdataListActivity.resetLoadingMore(activity);
            UpdataListActivity.appendPage(activity, (UpdataContent) msg.obj);
        } else if (msg.what == 10015) {
            UpdataListActivity.resetLoadingMore(activity);
            
            // The page is undone so that the next load asks for it again; for example, pageIndex 2
            // returns to 1, and it never goes below 0.
            if (activity.pageIndex > 0) {
                activity.pageIndex -= 1;
            }
        }
    }
}
