// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one column (shrunk name): its bars side by side, and whether their values are written on it.
package com.hellocharts.model;

import java.util.List;

public class g {

    public final List<o> values;
    public boolean hasLabels;

    public g(List<o> values) {
        this.values = values;
    }

    public void a(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    /** Writes the values on the bars. */
    public void d() {
        hasLabels = true;
    }

    /** Shrunk setters that nothing drawn here depends on. */
    public void b(boolean onlyForSelected) {
    }

    public void f() {
    }
}
