// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one point of a line; no line chart view is used, so nothing reads it.
package com.hellocharts.model;

public class PointValue {

    public PointValue(float x, float y) {
    }
}
