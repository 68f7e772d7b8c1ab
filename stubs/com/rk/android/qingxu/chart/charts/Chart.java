// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.chart.components.Legend;

import java.util.List;

/**
 * What the pie and line charts share: the data, legend, description and touch switch.
 */
public abstract class Chart<T> extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp;
    final Legend legend = new Legend();
    T data;
    boolean touchEnabled = true;
    private String description = "";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Text at the bottom right; empty draws none. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** The charts write no log. */
    public void setLogEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    void drawDescription(Canvas canvas) {
        if (description != null && description.length() > 0) {
            paint.setColor(0xFF333333);
            paint.setTextSize(9 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 4 * dp,
                    getHeight() - getPaddingBottom() - 4 * dp, paint);
        }
    }

    /**
     * Draws the legend at the right of the area, a colour key and label a line, vertically
     * centred, and gives back the width it took (0 when hidden or empty).
     */
    float drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return 0;
        }
        paint.setTextSize(legend.getTextSize() * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (String label : labels) {
            width = Math.max(width, paint.measureText(label));
        }
        width += 20 * dp;
        float line = paint.getTextSize() + 4 * dp;
        float x = area.right - width;
        float y = area.centerY() - line * labels.size() / 2;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            if (legend.isLineForm()) {
                paint.setStrokeWidth(2 * dp);
                canvas.drawLine(x, y + line / 2, x + 12 * dp, y + line / 2, paint);
            } else {
                canvas.drawRect(x + 2 * dp, y + line / 2 - 4 * dp, x + 10 * dp, y + line / 2 + 4 * dp, paint);
            }
            paint.setColor(0xFF333333);
            canvas.drawText(labels.get(i), x + 16 * dp, y + line - 5 * dp, paint);
            y += line;
        }
        return width;
    }
}
