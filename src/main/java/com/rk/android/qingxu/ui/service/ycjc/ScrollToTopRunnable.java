/*
 * Runnable that resets the activity's scrollContainer to offset (0, 0), and since it touches a
 * view it must run on the UI thread.
 */
package com.rk.android.qingxu.ui.service.ycjc;

final class ScrollToTopRunnable implements Runnable {
    final YangChenActivity activity;

    ScrollToTopRunnable(YangChenActivity yangChenActivity) {
        activity = yangChenActivity;
    }

    @Override
    public final void run() {
        activity.scrollContainer.scrollTo(0, 0);
    }
}
