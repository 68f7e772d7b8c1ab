package com.rk.android.qingxu.ui.service.environment;

/**
 * Posted to the refresh layout to end its spinner.
 */
final class StopRefreshRunnable implements Runnable {
    final StationInfoActivity activity;

    StopRefreshRunnable(StationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshlayout.setRefreshing(false);
    }
}
