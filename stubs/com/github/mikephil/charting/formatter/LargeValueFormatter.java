// Stand-in for MPAndroidChart (JitPack only):
// the format for large numbers (1.2k and the like in the library); the stand-in writes plain
// numbers with one decimal, and also uses it for values when no formatter is set.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter implements ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
