// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting and shrunk (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

import com.rk.android.qingxu.chart.formatter.ValueFormatter;

import java.util.List;

/**
 * A pie's x labels (one per entry x index) and its slices.
 */
public class PieData {

    private final List<String> xVals;
    private final PieDataSet dataSet;
    private ValueFormatter formatter;
    private Integer valueTextColor;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    /** Formatter for values whose data set has none. */
    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Value text colour for a data set that has none. */
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn depends on it. */
    public void m() {
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public ValueFormatter getValueFormatter() {
        return dataSet.getValueFormatter() != null ? dataSet.getValueFormatter() : formatter;
    }

    public Integer getValueTextColor() {
        return dataSet.getValueTextColor() != null ? dataSet.getValueTextColor() : valueTextColor;
    }
}
