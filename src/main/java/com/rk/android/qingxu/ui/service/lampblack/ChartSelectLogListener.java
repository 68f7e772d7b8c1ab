/*
 * Shows the value of a tapped chart column in a toast. The chart library passes the tap in through
 * onValueSelected, and nothing else on the page changes.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import com.hellocharts.listener.ColumnChartOnValueSelectListener;
import com.hellocharts.model.SubcolumnValue;
import com.rk.android.library.util.ToastUtils2;

/**
 * 图表数值选中监听
 */
final class ChartSelectLogListener implements ColumnChartOnValueSelectListener {
    final StatisticsYYView view;

    ChartSelectLogListener(StatisticsYYView statisticsYYView) {
        this.view = statisticsYYView;
    }

    @Override
    public final void onValueSelected(SubcolumnValue value) {
        // A null selection shows nothing. Otherwise the toast shows value.getValue() as text.
        if (value == null) return;
        ToastUtils2.showToast(String.valueOf(value.getValue()));
    }
}
