// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the part of the chart shown, in chart units.
package com.hellocharts.model;

public class Viewport {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Viewport() {
    }

    public Viewport(Viewport v) {
        left = v.left;
        top = v.top;
        right = v.right;
        bottom = v.bottom;
    }
}
