// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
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
    public void a(float minimum) {
        this.minimum = minimum;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn here depends on it. */
    public void a() {
    }

    public Float getMinimum() {
        return minimum;
    }

    public String label(float value) {
        return (formatter != null ? formatter : DEFAULT).getFormattedValue(value);
    }
}
