// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.components;

import com.rk.android.qingxu.chart.data.Entry;

/**
 * A label shown at a selected value: its content follows the entry, and it is placed by its
 * offsets from the point. It is no View (its subclass is built without a Context), so its size
 * stays 0 until a chart gives it one.
 */
public abstract class MarkerView {

    private int width;
    private int height;

    public abstract void refreshContent(Entry e);

    public abstract int getOffsetX();

    public abstract int getOffsetY();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
