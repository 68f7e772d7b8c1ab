// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the same axis under the other shrunk name, with that build's setter names.
package com.hellocharts.model;

public class b_2 extends b {

    public b_2 b(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    @Override
    public void a(int color) {
        lineColor = color;
    }

    public void c(int color) {
        textColor = color;
    }

    /** Text size in sp. */
    public void d(int size) {
        textSize = size;
    }

    /** Shrunk setters (label width, tilt) that nothing drawn here depends on. */
    public void b(int chars) {
    }

    public void c(boolean tilted) {
    }
}
