// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the same bar series under its shrunk name.
package com.github.mikephil.charting.data;

import java.util.List;

public class b extends BarDataSet {

    public b(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
