/*
 * When run, it calls setRefreshing(false) on the activity's refreshlayout. It holds no other
 * state, so one instance can be posted any number of times.
 */
package com.rk.android.qingxu.ui.service.lampblack;

/**
 * Ends the pull-to-refresh spinner of StationYYActivity.
 */
final class StationRefreshRunnable implements Runnable {
    final StationYYActivity activity;

    StationRefreshRunnable(StationYYActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshlayout.setRefreshing(false);
    }
}
