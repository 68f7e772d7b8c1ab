// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one labelled place on an axis (shrunk name).
package com.hellocharts.model;

public class c {

    public final float value;
    public final String label;

    public c(float value) {
        this(value, null);
    }

    public c(float value, char[] label) {
        this.value = value;
        this.label = label == null ? null : new String(label);
    }
}
