/*
 * Runnable that smooth-scrolls StationYYInfoActivity's scrollView to x equal to llValueLine's
 * measured width, read when it runs so the measured size is used.
 */
package com.rk.android.qingxu.ui.service.lampblack;

final class ScrollToEndRunnable implements Runnable {
    final StationYYInfoActivity activity;

    ScrollToEndRunnable(StationYYInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.scrollView.smoothScrollTo(this.activity.llValueLine.getMeasuredWidth(), 0);
    }
}
