// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// one point of a line; no line chart view is used, so nothing reads it.
package com.hellocharts.model;

public class PointValue {

    public PointValue(float x, float y) {
    }
}
