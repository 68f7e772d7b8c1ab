/*
 * Runnable that turns off the refresh indicator of the activity's refreshLayout, so it must run on
 * the UI thread.
 */
package com.rk.android.qingxu.ui.service.ycjc;

final class HideRefreshRunnable implements Runnable {
    final YangChenActivity activity;

    HideRefreshRunnable(YangChenActivity yangChenActivity) {
        activity = yangChenActivity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setRefreshing(false);
    }


}
