// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// an axis (shrunk name): its labelled places, colours, grid lines and text size.
package com.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class b {

    public List<AxisValue> values = new ArrayList<>();
    public int textColor = 0xFF888888;
    public int lineColor = 0xFFDDDDDD;
    public boolean hasLines;
    public int textSize = 12;

    public void a(List<? extends AxisValue> values) {
        this.values = new ArrayList<>(values);
    }

    public void a(int color) {
        textColor = color;
    }

    /** Draws a grid line at each labelled place. */
    public b e() {
        hasLines = true;
        return this;
    }

    /** Shrunk setters whose values the build fixed; nothing drawn here depends on them. */
    public void j() {
    }

    public void l() {
    }

    public void o() {
    }
}
