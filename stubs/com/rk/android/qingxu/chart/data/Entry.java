// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

/**
 * One value of a chart at its x index (the index into the chart's x labels).
 */
public class Entry implements ChartValue {

    private final float value;
    private final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getValue() {
        return value;
    }

    public int getIndex() {
        return xIndex;
    }

    @Override
    public int getXIndex() {
        return xIndex;
    }
}
