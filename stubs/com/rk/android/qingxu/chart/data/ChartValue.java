// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

/**
 * A value of a chart at an x index.
 */
public interface ChartValue {

    int getXIndex();
}
