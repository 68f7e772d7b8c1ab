package com.rk.android.qingxu.charting.highlight;

/**
 * The value a tap selected: its x index.
 */
public class Highlight {

    private final int xIndex;

    public Highlight(int xIndex) {
        this.xIndex = xIndex;
    }

    /** The x index. */
    public int f() {
        return xIndex;
    }
}
