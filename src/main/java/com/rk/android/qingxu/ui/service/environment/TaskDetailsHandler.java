/*
 * Receives messages for TaskDetailsActivity but only forwards each one to the base Handler, so no
 * message code changes anything here.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class TaskDetailsHandler extends Handler {
    final TaskDetailsActivity activity;
    
    TaskDetailsHandler(TaskDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
