/*
 * Runnable that switches the activity's refreshLayout indicator on, and since it touches a view it
 * must run on the UI thread.
 */
package com.rk.android.qingxu.ui.service.ycjc;

final class ShowRefreshRunnable implements Runnable {
    final YangChenActivity activity;

    ShowRefreshRunnable(YangChenActivity yangChenActivity) {
        activity = yangChenActivity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
