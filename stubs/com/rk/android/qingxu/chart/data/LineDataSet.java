// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

import com.rk.android.qingxu.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line: its entries, colour, width and point circles.
 */
public class LineDataSet extends DataSet implements ILineDataSet {

    private float lineWidth = 1f;
    private float circleRadius = 3f;
    private int circleColor = 0xFF8CEAFF;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** Point circle radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    /** Whether the values are written above the points. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Line colour. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }
}
