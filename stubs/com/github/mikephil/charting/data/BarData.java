// Stand-in for MPAndroidChart (JitPack only):
// the bar series of a chart, the bar width, and grouping the series side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData {

    /** Room left between groups, in x units. */
    static final float GROUP_SPACE = 0.4f;
    public final List<IBarDataSet> sets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        this(Arrays.asList(sets));
    }

    public BarData(List<? extends IBarDataSet> sets) {
        this.sets = new ArrayList<>(sets);
    }

    /** The number of series. */
    public int getDataSetCount() {
        return sets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return sets.get(index);
    }

    /** Told that entries changed; the chart reads them afresh at each draw. */
    public void notifyDataChanged() {
    }

    /** Bar width in x units. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * The width one group of bars (one of each series) takes on the x axis; the build fixed its
     * arguments (the spaces).
     */
    public float getGroupWidth() {
        return sets.size() * barWidth + GROUP_SPACE;
    }

    /** Moves the bars of each x index next to each other, groups starting at fromX. */
    public void group(float fromX) {
        for (int k = 0; k < sets.size(); k++) {
            List<BarEntry> entries = sets.get(k).entries;
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).x = fromX + i * getGroupWidth() + GROUP_SPACE / 2 + (k + 0.5f) * barWidth;
            }
        }
    }
}
