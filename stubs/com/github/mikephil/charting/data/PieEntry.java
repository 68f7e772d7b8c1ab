// Stand-in for MPAndroidChart (JitPack only):
// one slice: its value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }
}
