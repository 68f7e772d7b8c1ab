package com.rk.android.qingxu.chart.formatter;

import com.rk.android.qingxu.chart.data.Entry;

/**
 * Turns a value drawn on a chart into its text.
 */
public interface ValueFormatter {

    String formatValue(float value, Entry entry);
}
