// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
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
    public int getXIndex() {
        return xIndex;
    }
}
