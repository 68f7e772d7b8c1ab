/*
 * Runs on the Timer thread and posts message 10021 to GuanZhuActivity's handler, so the calendar
 * shake happens on the handler's thread.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Message;

import java.util.TimerTask;

final class GuanZhuTimerTask extends TimerTask {
    final GuanZhuActivity activity;

    GuanZhuTimerTask(GuanZhuActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final void run() {
        // Once the handler is null, nothing is posted.
        if (activity.handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 10021;
        activity.handler.sendMessage(message);
    }

}
