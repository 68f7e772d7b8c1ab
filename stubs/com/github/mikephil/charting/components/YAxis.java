// Stand-in for MPAndroidChart (JitPack only; the setters named by a letter keep the shrunk names
// of one build):
// the y axis: labels left of the chart, room above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private float spaceTop = 10f;

    /** Labels are drawn outside the chart, the only position the callers ask for. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Room above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn here depends on it. */
    public void k() {
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
