// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

/**
 * An entry with a high, shown by the marker in place of the value.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(int xIndex, float high) {
        super(high, xIndex);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
