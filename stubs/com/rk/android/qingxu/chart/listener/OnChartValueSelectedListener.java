// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.listener;

import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.charting.highlight.Highlight;

/**
 * Told which value a tap on a chart selected.
 */
public interface OnChartValueSelectedListener {

    /** A value was selected: its entry, the index of its data set, and the highlight. */
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    /** A tap selected nothing. */
    void onNothingSelected();
}
