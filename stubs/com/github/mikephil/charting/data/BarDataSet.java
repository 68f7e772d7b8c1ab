// Stand-in for MPAndroidChart (JitPack only):
// one series of bars, with its colours and legend label.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends IBarDataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Replaces the entries. */
    public void setValues(List<BarEntry> entries) {
        this.entries = entries;
    }

    /** One colour for every bar. */
    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** One colour a bar, repeating. */
    public void setColors(int[] colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }
}
