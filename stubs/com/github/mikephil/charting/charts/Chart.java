// Stand-in for MPAndroidChart (JitPack only):
// the chart view that BarChart and PieChart share: data, description, legend, tap listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData> extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp;
    private final ComponentBase description = new ComponentBase();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    /** The description; the callers switch it off and it carries no text. */
    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The entry under a tap, or null. */
    abstract Entry entryAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry e = data == null ? null : entryAt(event.getX(), event.getY());
            if (listener != null) {
                if (e != null) {
                    listener.onValueSelected(e);
                } else {
                    listener.onNothingSelected();
                }
            }
            performClick();
        }
        return true;
    }

    /**
     * Draws the legend at the top right of the area, one coloured square and label a line, and
     * gives back the width it took (0 when switched off or empty).
     */
    float drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return 0;
        }
        paint.setTextSize(11 * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (String label : labels) {
            width = Math.max(width, paint.measureText(label));
        }
        width += 16 * dp;
        float y = area.top;
        for (int i = 0; i < labels.size(); i++) {
            float x = area.right - width;
            paint.setColor(colors.get(i));
            canvas.drawRect(x, y + 3 * dp, x + 8 * dp, y + 11 * dp, paint);
            paint.setColor(0xFF333333);
            canvas.drawText(labels.get(i), x + 12 * dp, y + 11 * dp, paint);
            y += 15 * dp;
        }
        return legend.isDrawInside() ? 0 : width;
    }
}
