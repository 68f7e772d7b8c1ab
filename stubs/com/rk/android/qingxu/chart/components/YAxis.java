// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.components;

/**
 * A y axis of a line chart: labels beside the chart, range from zero or from the lowest value.
 */
public class YAxis {

    private boolean enabled = true;
    private boolean startAtZero;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the range starts at zero. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }
}
