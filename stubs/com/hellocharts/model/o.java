// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one bar inside a column (shrunk name): its value and colour.
package com.hellocharts.model;

public class o {

    public final float value;
    public final int color;

    public o(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float b() {
        return value;
    }
}
