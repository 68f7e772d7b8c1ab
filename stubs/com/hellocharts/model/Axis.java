// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// an axis: its labelled places, colours, grid lines and text size.
package com.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class Axis {

    public List<AxisValue> values = new ArrayList<>();
    public int textColor = 0xFF888888;
    public int lineColor = 0xFFDDDDDD;
    public boolean hasLines;
    public int textSize = 12;

    public void setValues(List<? extends AxisValue> values) {
        this.values = new ArrayList<>(values);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Draws a grid line at each labelled place. */
    public Axis setHasLines() {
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

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    /** Label width and tilt; nothing drawn here depends on them. */
    public void setMaxLabelChars(int chars) {
    }

    public void setHasTiltedLabels(boolean tilted) {
    }
}
