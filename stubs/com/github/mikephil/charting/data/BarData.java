// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the bar series of a chart, the bar width, and grouping the series side by side.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData {

    /** Room left between groups, in x units. */
    static final float GROUP_SPACE = 0.4f;
    public final List<com.github.mikephil.charting.d.b.a_2> sets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        this(Arrays.asList(sets));
    }

    protected BarData(List<? extends com.github.mikephil.charting.d.b.a_2> sets) {
        this.sets = new ArrayList<>(sets);
    }

    /** The number of series. */
    public int e() {
        return sets.size();
    }

    public com.github.mikephil.charting.d.b.a_2 a(int index) {
        return sets.get(index);
    }

    /** Told that entries changed; the chart reads them afresh at each draw. */
    public void c() {
    }

    /** Bar width in x units. */
    public void a(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** The width one group of bars (one of each series) takes on the x axis. */
    public float b() {
        return sets.size() * barWidth + GROUP_SPACE;
    }

    /** Moves the bars of each x index next to each other, groups starting at fromX. */
    public void group(float fromX) {
        for (int k = 0; k < sets.size(); k++) {
            List<BarEntry> entries = sets.get(k).entries;
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).x = fromX + i * b() + GROUP_SPACE / 2 + (k + 0.5f) * barWidth;
            }
        }
    }
}
