/*
 * Stops the pull-to-refresh spinner on AirXunJianActivity's refreshLayout when it is run, for
 * example after being posted to the UI thread.
 */
package com.rk.android.qingxu.ui.service.environment;

final class AirXunJianRefreshRunnable implements Runnable {
    final AirXunJianActivity activity;

    AirXunJianRefreshRunnable(AirXunJianActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setRefreshing(false);
    }

}
