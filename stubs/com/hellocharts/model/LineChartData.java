// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the data of a line chart; no line chart view is used, so nothing reads the lines.
package com.hellocharts.model;

import java.util.List;

public class LineChartData extends AxisData {

    public LineChartData(List<Line> lines) {
    }

    /** Shrunk setters that nothing here depends on. */
    public void c(boolean flag) {
    }

    public void b(int color) {
    }
}
