/*
 * Runnable that issues the same smoothScrollTo call twice in a row, to x equal to llValueLine's
 * measured width; it scrolls to that width, not to zero.
 */
package com.rk.android.qingxu.ui.service.lampblack;

final class ScrollToStartRunnable implements Runnable {
    final StationYYInfoActivity activity;

    ScrollToStartRunnable(StationYYInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.scrollView.smoothScrollTo(this.activity.llValueLine.getMeasuredWidth(), 0);
        this.activity.scrollView.smoothScrollTo(this.activity.llValueLine.getMeasuredWidth(), 0);
    }
}
