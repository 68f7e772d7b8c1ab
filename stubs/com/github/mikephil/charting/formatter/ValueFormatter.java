// Stand-in for MPAndroidChart (JitPack only):
// turns a number of an axis or a value into its text; one type for both, as the build has it.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
