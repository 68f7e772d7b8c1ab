/*
 * Runnable that smooth-scrolls a StatisticsView's scrollView to x equal to valueLineContainer's
 * measured width, the same target as ValueScrollRunnable, read when it runs.
 */
package com.rk.android.qingxu.ui.service.lampblack;

final class WindScrollRunnable implements Runnable {
    final StatisticsView statisticsView;

    WindScrollRunnable(StatisticsView view) {
        this.statisticsView = view;
    }

    @Override
    public final void run() {
        this.statisticsView.scrollView.smoothScrollTo(this.statisticsView.valueLineContainer.getMeasuredWidth(), 0);
    }
}
