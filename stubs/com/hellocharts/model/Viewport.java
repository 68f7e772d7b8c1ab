// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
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
