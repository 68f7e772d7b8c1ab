// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the bar data set type that BarData holds (shrunk name).
package com.github.mikephil.charting.d.b;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class a_2 extends DataSet<BarEntry> {

    protected a_2(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
