// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// what column and line data share: the x and y axes and the base value.
package com.hellocharts.model;

public class AxisData {

    public Axis axisX;
    public Axis axisY;
    public float baseValue;

    public void setAxisXBottom(Axis axis) {
        axisX = axis;
    }

    public void setAxisYLeft(Axis axis) {
        axisY = axis;
    }

    /** The value columns grow from. */
    public void setBaseValue(float value) {
        baseValue = value;
    }
}
