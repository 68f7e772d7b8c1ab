// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the same bar data under its shrunk name, built from a list of series.
package com.github.mikephil.charting.data;

import java.util.List;

public class a_2 extends BarData {

    public a_2(List<com.github.mikephil.charting.d.b.a_2> sets) {
        super(sets);
    }
}
