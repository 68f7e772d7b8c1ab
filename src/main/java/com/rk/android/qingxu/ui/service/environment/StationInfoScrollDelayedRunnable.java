/*
 * Runnable that smoothly scrolls the activity's scrollView horizontally to an x equal to
 * llValueLine's measured width. That width is 0 until llValueLine has been measured.
 */
package com.rk.android.qingxu.ui.service.environment;

final class StationInfoScrollDelayedRunnable implements Runnable {
    final StationInfoActivity activity;

    StationInfoScrollDelayedRunnable(StationInfoActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.scrollView.smoothScrollTo(this.activity.llValueLine.getMeasuredWidth(), 0);
    }
}
