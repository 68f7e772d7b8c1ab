// Stand-in for MPAndroidChart (JitPack only; the setter named by a letter keeps its shrunk name
// of one build):
// the data of a pie chart: one set of slices.
package com.github.mikephil.charting.data;

public class PieData extends ChartData {

    public final PieDataSet set;

    public PieData(PieDataSet set) {
        this.set = set;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn here depends on it. */
    public void k() {
    }
}
