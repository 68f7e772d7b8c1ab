// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

import com.rk.android.qingxu.chart.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one series with its label, colours and value text.
 */
public class DataSet {

    private final List<Entry> entries;
    private final String label;
    List<Integer> colors = new ArrayList<>();
    ValueFormatter formatter;
    Integer valueTextColor;

    public DataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The colour of the i-th entry; the colours repeat. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }

    public Integer getValueTextColor() {
        return valueTextColor;
    }
}
