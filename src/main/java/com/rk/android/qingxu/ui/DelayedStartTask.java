/*
 * Timer task that enters the app from the welcome screen. It runs on the Timer's own thread, not
 * the UI thread.
 */
package com.rk.android.qingxu.ui;

import java.util.TimerTask;

final class DelayedStartTask extends TimerTask {
    final WelcomeActivity activity;
    DelayedStartTask(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.enterApp();
    }
}
