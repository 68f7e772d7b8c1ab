// Stand-in for MPAndroidChart (JitPack only):
// what bar and pie data share: the value formatter and the value text size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartData {

    private static final ValueFormatter DEFAULT = new LargeValueFormatter();
    private ValueFormatter formatter;
    private float valueTextSize = 9f;

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public String format(float value) {
        return (formatter != null ? formatter : DEFAULT).getFormattedValue(value);
    }
}
