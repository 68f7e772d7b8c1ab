// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// what column and line data share: the x and y axes and the base value.
package com.hellocharts.model;

public class AxisData {

    public b axisX;
    public b axisY;
    public float baseValue;

    public void a(b axis) {
        axisX = axis;
    }

    public void d(b axis) {
        axisX = axis;
    }

    public void b(b axis) {
        axisY = axis;
    }

    /** The value columns grow from. */
    public void b(float value) {
        baseValue = value;
    }
}
