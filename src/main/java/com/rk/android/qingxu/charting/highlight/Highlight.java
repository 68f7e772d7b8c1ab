package com.rk.android.qingxu.charting.highlight;

/**
 * The value a tap selected: its x index and the index of its data set.
 */
public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    /** The x index. */
    public int f() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
