// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.formatter;

import com.rk.android.qingxu.chart.data.Entry;

import java.text.DecimalFormat;

/**
 * Percent format for pie values, e.g. 12.5 gives "12.5 %".
 */
public class PercentFormatter implements ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String formatValue(float value, Entry entry) {
        return format.format(value) + " %";
    }
}
