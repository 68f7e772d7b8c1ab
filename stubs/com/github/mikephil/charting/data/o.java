// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the data of a pie chart (shrunk name): one set of slices.
package com.github.mikephil.charting.data;

public class o extends ChartData {

    public final PieDataSet set;

    public o(PieDataSet set) {
        this.set = set;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn here depends on it. */
    public void k() {
    }
}
