// Stand-in for MPAndroidChart (JitPack only; the setters named by a letter keep the shrunk names
// of one build):
// the legend: one coloured square and label a line at the top right, inside the chart or beside it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    private boolean drawInside;

    /** Top, right and vertical are the only placement the callers ask for, and the one drawn. */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    /** True draws the legend over the chart, false keeps room for it at the right. */
    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    /** Shrunk setters whose values the build fixed; nothing drawn here depends on them. */
    public void n() {
    }

    public void p() {
    }

    public void B() {
    }

    public void z() {
    }

    public void D() {
    }

    public boolean isDrawInside() {
        return drawInside;
    }
}
