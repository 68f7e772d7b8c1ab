/*
 * Shows a fetched page of tasks on 6001. On 6002 it steps page back by one, never below 1, so the
 * same page is requested next time; for example, page 3 returns to 2.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.PageInfo;

final class TasksHandler extends Handler {
    final TasksActivity activity;
    
    TasksHandler(TasksActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            TasksActivity.showTaskPage(activity, (PageInfo) msg.obj);
        } else if (msg.what == 6002) {
            if (activity.page > 1) {
                activity.page -= 1;
            }
        }
        
        // Runs for every code and ends both the refresh and the load-more animations.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.finishLoadMore();
        }
    }
}
