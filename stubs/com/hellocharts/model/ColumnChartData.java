// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the data of a column chart.
package com.hellocharts.model;

import java.util.List;

public class ColumnChartData extends AxisData {

    public final List<Column> columns;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn here depends on it. */
    public void r() {
    }
}
