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
