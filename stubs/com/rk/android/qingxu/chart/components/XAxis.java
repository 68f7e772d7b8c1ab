// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.components;

/**
 * The x axis of a line chart: its labels under the chart.
 */
public class XAxis {

    public enum XAxisPosition { BOTTOM }

    private float textSize = 10f;
    private int labelsToSkip;

    /** Label text size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    /** Labels are drawn at the bottom, the only position there is. */
    public void setPosition(XAxisPosition position) {
    }

    /** Labels left out between two drawn ones. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }

    /** Grid lines and the axis line; the chart draws neither (the callers switch both off). */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public float getTextSize() {
        return textSize;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }
}
