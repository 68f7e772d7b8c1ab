/*
 * Runnable that turns on the refresh indicator of the given AirXunJianActivity's refreshLayout
 * when it is posted and run.
 */
package com.rk.android.qingxu.ui.service.environment;

final class AirXunJianRefreshRunnable2 implements Runnable {
    final AirXunJianActivity activity;

    AirXunJianRefreshRunnable2(AirXunJianActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
