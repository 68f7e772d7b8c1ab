// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the data of a column chart (shrunk name).
package com.hellocharts.model;

import java.util.List;

public class h extends AxisData {

    public final List<g> columns;

    public h(List<g> columns) {
        this.columns = columns;
    }

    /** A shrunk setter whose value the build fixed; nothing drawn here depends on it. */
    public void r() {
    }
}
