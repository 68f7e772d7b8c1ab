// Stand-in for MPAndroidChart (JitPack only):
// one value of a chart at its x position.
package com.github.mikephil.charting.data;

public class Entry {

    public float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
