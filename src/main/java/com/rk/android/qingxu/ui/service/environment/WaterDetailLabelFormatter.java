/*
 * Formats a chart entry as its label, a colon, its value truncated to an int and the suffix 天. For
 * example, with labels A and B, index 1 and value 12.7 it gives "B:12天".
 */
package com.rk.android.qingxu.ui.service.environment;

import android.text.SpannableString;

import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.formatter.ValueFormatter;

import java.util.List;

final class WaterDetailLabelFormatter implements ValueFormatter {
    final WaterDetailActivity activity;
    final List<String> labels;
    
    WaterDetailLabelFormatter(WaterDetailActivity activity, List<String> labels) {
        this.activity = activity;
        this.labels = labels;
    }
    
    @Override
    public final String formatValue(float value, Entry entry) {
        // The entry index must fall within labels, or get throws IndexOutOfBoundsException.
        SpannableString span = new SpannableString(labels.get(entry.getIndex())+":"+(int) entry.getValue()+"天");
        return span.toString();
    }
}
