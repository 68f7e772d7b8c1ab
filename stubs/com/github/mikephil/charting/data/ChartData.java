// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// what bar and pie data share: the value formatter and the value text size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.b.c;
import com.github.mikephil.charting.b.f;

public class ChartData {

    private static final c DEFAULT = new f();
    private c formatter;
    private float valueTextSize = 9f;

    public void a(c formatter) {
        this.formatter = formatter;
    }

    /** Value text size in dp. */
    public void c(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public String format(float value) {
        return (formatter != null ? formatter : DEFAULT).a(value);
    }
}
