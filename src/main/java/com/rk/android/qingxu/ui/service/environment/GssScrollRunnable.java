/*
 * Scrolls GssActivity's scrollView back to the top-left corner when run.
 */
package com.rk.android.qingxu.ui.service.environment;

final class GssScrollRunnable implements Runnable {
    final GssActivity activity;

    GssScrollRunnable(GssActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void run() {activity.scrollView.scrollTo(0, 0);}

}
