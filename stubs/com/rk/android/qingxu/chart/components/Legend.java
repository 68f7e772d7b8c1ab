// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting and shrunk (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.components;

/**
 * A chart's legend: one colour key and label a line, right of the chart.
 */
public class Legend {

    public enum LegendPosition { RIGHT_OF_CHART }

    public enum LegendForm { LINE }

    private boolean enabled = true;
    private LegendForm form;
    private float textSize = 11f;

    /** Right of the chart is the only position there is, and where it is drawn. */
    public void setPosition(LegendPosition position) {
    }

    /** Keys drawn as a line instead of a square. */
    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Hides the legend. */
    public void t() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLineForm() {
        return form == LegendForm.LINE;
    }

    public float getTextSize() {
        return textSize;
    }
}
