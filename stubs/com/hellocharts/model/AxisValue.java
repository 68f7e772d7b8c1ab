// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// one labelled place on an axis.
package com.hellocharts.model;

public class AxisValue {

    public final float value;
    public final String label;

    public AxisValue(float value) {
        this(value, null);
    }

    public AxisValue(float value, char[] label) {
        this.value = value;
        this.label = label == null ? null : new String(label);
    }
}
