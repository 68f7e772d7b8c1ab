// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the plain number format, also used for values when no formatter is set (shrunk name).
package com.github.mikephil.charting.b;

import java.text.DecimalFormat;

public class f implements c {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String a(float value) {
        return format.format(value);
    }
}
