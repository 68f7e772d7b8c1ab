// Stand-in for MPAndroidChart (JitPack only; the setters named by a letter keep the shrunk names
// of one build):
// the x axis: labels at the whole x values under the chart, an optional fixed maximum.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private int labelCount;
    private Float maximum;

    /** Labels are drawn at the bottom, the only position the callers ask for. */
    public void setPosition(XAxisPosition position) {
    }

    /** At most this many labels. */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    /** Fixes the axis maximum. */
    public void setAxisMaximum(float maximum) {
        this.maximum = maximum;
    }

    /** Shrunk setters whose values the build fixed; nothing drawn here depends on them. */
    public void p() {
    }

    public void d() {
    }

    public void K() {
    }

    public int getLabelCount() {
        return labelCount;
    }

    public Float getMaximum() {
        return maximum;
    }
}
