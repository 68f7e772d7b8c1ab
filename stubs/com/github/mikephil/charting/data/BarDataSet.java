// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// one series of bars, with its colours and legend label.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends a_2 {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Replaces the entries. */
    public void b(List<BarEntry> entries) {
        this.entries = entries;
    }

    /** One colour for every bar. */
    public void b(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** One colour a bar, repeating. */
    public void a(int[] colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }
}
