/*
 * Scrolls the chart's scroll view to valueLine's measured width, so it needs layout to have
 * measured valueLine first.
 */
package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 滚动图表到结束位置
 */
final class ScrollChartToEndTask implements Runnable {
    final StatisticsYYView view;

    ScrollChartToEndTask(StatisticsYYView statisticsYYView) {
        this.view = statisticsYYView;
    }

    @Override
    public final void run() {
        view.scrollView.smoothScrollTo(view.valueLine.getMeasuredWidth(), 0);
    }
}
