/*
 * Runnable that holds an AirXunJianActivity so that a posted task can reset the position of that
 * activity's scrollView once it runs.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

final class AirXunJianScrollRunnable implements Runnable {
    final AirXunJianActivity activity;

    AirXunJianScrollRunnable(AirXunJianActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Scrolls to the top.
        this.activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
