/*
 * Runnable that stops the spinning refresh indicator on StationInfoActivity's refreshlayout when
 * it runs.
 */
package com.rk.android.qingxu.ui.service.environment;

final class StationInfoRefreshStopRunnable implements Runnable {
    final StationInfoActivity activity;

    StationInfoRefreshStopRunnable(StationInfoActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.refreshlayout.setRefreshing(false);
    }
}
