// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// turns a number of an axis or a value into its text (shrunk name).
package com.github.mikephil.charting.b;

public interface c {

    String a(float value);
}
