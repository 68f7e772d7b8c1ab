// Stand-in for MPAndroidChart (JitPack only):
// what the x and y axes share: the label formatter and a fixed minimum.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT = new LargeValueFormatter();
    private ValueFormatter formatter;
    private Float minimum;

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Fixes the axis minimum. */
    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    /** Grid lines are not drawn here. */
    public void setDrawGridLines(boolean enabled) {
    }

    public Float getMinimum() {
        return minimum;
    }

    public String label(float value) {
        return (formatter != null ? formatter : DEFAULT).getFormattedValue(value);
    }
}
