package com.rk.android.qingxu.chart.data;

/**
 * A value of a chart at an x index.
 */
public interface ChartValue {

    int getXIndex();
}
