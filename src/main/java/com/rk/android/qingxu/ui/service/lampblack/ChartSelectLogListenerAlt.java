package com.rk.android.qingxu.ui.service.lampblack;

import com.hellocharts.listener.ColumnChartOnValueSelectListener;
import com.hellocharts.model.SubcolumnValue;
import com.rk.android.library.util.ToastUtils2;

/**
 * 图表数值选中监听
 */
final class ChartSelectLogListenerAlt implements ColumnChartOnValueSelectListener {
    final StatisticsYYView view;

    ChartSelectLogListenerAlt(StatisticsYYView statisticsYYView) {
        this.view = statisticsYYView;
    }

    @Override
    public final void onValueSelected(SubcolumnValue value) {
        // Null selections are ignored. Any other value is shown as a toast of value.getValue().
        if (value == null) return;
        ToastUtils2.showToast(String.valueOf(value.getValue()));
    }
}
