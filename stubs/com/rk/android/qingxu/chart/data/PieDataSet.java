// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting and shrunk (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

import com.rk.android.qingxu.chart.formatter.ValueFormatter;

import java.util.List;

/**
 * The slices of a pie, their colours, and how their values are written.
 */
public class PieDataSet extends DataSet {

    public enum ValuePosition { OUTSIDE_SLICE }

    private boolean valuesOutside;
    private int valueLineColor = 0xFF333333;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Values are written outside their slices, at the end of a short line. */
    public void setYValuePosition(ValuePosition position) {
        valuesOutside = true;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Colour of the lines to values outside the slices. */
    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    /** Colour of the value text. */
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Shrunk setters whose values the build fixed; nothing drawn depends on them. */
    public void A() {
    }

    public void C() {
    }

    public void i() {
    }

    public void w() {
    }

    public void y() {
    }

    public boolean isValuesOutside() {
        return valuesOutside;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }
}
