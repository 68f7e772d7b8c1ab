// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one column: its bars side by side, and whether their values are written on it.
package com.hellocharts.model;

import java.util.List;

public class Column {

    public final List<SubcolumnValue> values;
    public boolean hasLabels;

    public Column(List<SubcolumnValue> values) {
        this.values = values;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    /** Writes the values on the bars. */
    public void setHasLabels() {
        hasLabels = true;
    }

    /** Setters that nothing drawn here depends on; f() keeps its shrunk name. */
    public void setHasLabelsOnlyForSelected(boolean onlyForSelected) {
    }

    public void f() {
    }
}
