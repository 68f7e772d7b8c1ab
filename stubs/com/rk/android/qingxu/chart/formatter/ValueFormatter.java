// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.formatter;

import com.rk.android.qingxu.chart.data.Entry;

/**
 * Turns a value drawn on a chart into its text.
 */
public interface ValueFormatter {

    String formatValue(float value, Entry entry);
}
