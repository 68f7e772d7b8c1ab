// Stand-in for MPAndroidChart (JitPack only):
// what the bar and pie data sets share: the entries, the label and the colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {

    public List<T> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    /** Icons are not drawn here. */
    public void setDrawIcons(boolean enabled) {
    }

    /** The colour of entry i; the colours repeat. */
    public int color(int i) {
        return colors.get(i % colors.size());
    }
}
