// Stand-in for MPAndroidChart (JitPack only):
// the bar data set type that BarData holds; here a class over DataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class IBarDataSet extends DataSet<BarEntry> {

    protected IBarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
