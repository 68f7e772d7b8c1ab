/*
 * Builds chart text from the entry's label, a colon, its value cut toward zero and 天. For example,
 * labels X and Y with index 0 and value 3.9 give "X:3天".
 */
package com.rk.android.qingxu.ui.service.environment;

import android.text.SpannableString;

import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.formatter.ValueFormatter;

import java.util.List;

final class WaterDetailValueFormatter implements ValueFormatter {
    final WaterDetailActivity activity;
    final List<String> labels;
    
    WaterDetailValueFormatter(WaterDetailActivity activity, List<String> labels) {
        this.activity = activity;
        this.labels = labels;
    }
    
    @Override
    public final String formatValue(float value, Entry entry) {
        // An entry index past the end of labels makes get throw IndexOutOfBoundsException.
        SpannableString span = new SpannableString(labels.get(entry.getIndex())+":"+(int) entry.getValue()+"天");
        return span.toString();
    }
}
