// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.listener;

import com.rk.android.qingxu.chart.data.ChartValue;

/**
 * Told when the selected index of a chart changes.
 */
public interface OnIndexChangeListener {

    void onIndexChanged(int index, ChartValue chartValue);
}
