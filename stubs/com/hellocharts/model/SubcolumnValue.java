// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// one bar inside a column: its value and colour.
package com.hellocharts.model;

public class SubcolumnValue {

    public final float value;
    public final int color;

    public SubcolumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }
}
