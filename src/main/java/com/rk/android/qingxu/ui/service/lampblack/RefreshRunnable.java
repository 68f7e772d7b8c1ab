/*
 * Runnable that turns off the refreshing state of StationYYInfoActivity's refreshlayout when it
 * runs, so that step can be posted for later.
 */
package com.rk.android.qingxu.ui.service.lampblack;

final class RefreshRunnable implements Runnable {
    final StationYYInfoActivity activity;

    RefreshRunnable(StationYYInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshlayout.setRefreshing(false);
    }
}
