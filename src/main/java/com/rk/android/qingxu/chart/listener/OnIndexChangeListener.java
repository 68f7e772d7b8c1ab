package com.rk.android.qingxu.chart.listener;

import com.rk.android.qingxu.chart.data.ChartValue;

/**
 * Told when the selected index of a chart changes.
 */
public interface OnIndexChangeListener {

    void onIndexChanged(int index, ChartValue chartValue);
}
