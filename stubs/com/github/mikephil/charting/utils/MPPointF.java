// Stand-in for MPAndroidChart (JitPack only):
// a point, here the offset that PieDataSet takes for its icons; the app makes it from one number
// (the build fixed the other). The stand-in draws no icons.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float offset) {
    }
}
