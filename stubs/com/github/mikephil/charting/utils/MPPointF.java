// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// an offset that PieDataSet takes for its icons (shrunk name); the stand-in draws no icons.
package com.github.mikephil.charting.f;

public class e {

    public e(float offset) {
    }
}
