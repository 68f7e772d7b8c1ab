// Stand-in for MPAndroidChart (JitPack only; the setters named by a letter keep the shrunk names
// of one build):
// the slices of a pie, with their colours and where their values go.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition { OUTSIDE_SLICE }

    private boolean valuesOutside;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Values are drawn outside their slices, on a short line. */
    public void setYValuePosition(ValuePosition position) {
        valuesOutside = true;
    }

    /** The icon offset; the stand-in draws no icons. */
    public void setIconsOffset(MPPointF offset) {
    }

    /** Shrunk setters whose values the build fixed; nothing drawn here depends on them. */
    public void a() {
    }

    public void d() {
    }

    public void J() {
    }

    public void L() {
    }

    public void N() {
    }

    public boolean isValuesOutside() {
        return valuesOutside;
    }
}
