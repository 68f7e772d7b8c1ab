/*
 * Smoothly scrolls the chart's scroll view to an x equal to valueLine's measured width, its right
 * end; an unmeasured valueLine gives 0.
 */
package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 滚动图表到结束位置
 */
final class ScrollChartToEndDelayedTask implements Runnable {
    final StatisticsYYView view;

    ScrollChartToEndDelayedTask(StatisticsYYView statisticsYYView) {
        this.view = statisticsYYView;
    }

    @Override
    public final void run() {
        view.scrollView.smoothScrollTo(view.valueLine.getMeasuredWidth(), 0);
    }
}
