// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the same axis place under the other shrunk name the callers use.
package com.hellocharts.model;

public class c_2 extends c {

    public c_2(float value) {
        super(value);
    }

    public c_2(float value, char[] label) {
        super(value, label);
    }
}
