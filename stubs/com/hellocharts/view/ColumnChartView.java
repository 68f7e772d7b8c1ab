// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// a column chart drawn on its Canvas over its viewport: bars, values, axis labels, grid lines;
// a tap reports the bar under it (or null). No zoom gesture is offered.
package com.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hellocharts.gesture.ZoomType;
import com.hellocharts.listener.ColumnChartOnValueSelectListener;
import com.hellocharts.model.AxisValue;
import com.hellocharts.model.Column;
import com.hellocharts.model.ColumnChartData;
import com.hellocharts.model.SubcolumnValue;
import com.hellocharts.model.Viewport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws straight from the data on each pass, with no animation or zoom, and records every bar's
 * rectangle so that a released tap can report the bar under it.
 */
public class ColumnChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.##");
    private final float dp;
    private ColumnChartData data;
    private boolean viewportCalculation = true;
    private Viewport maximumViewport = new Viewport();
    private Viewport currentViewport;
    private boolean valueTouch = true;
    private ColumnChartOnValueSelectListener listener;
    private final List<RectF> barRects = new ArrayList<>();
    private final List<SubcolumnValue> barValues = new ArrayList<>();

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data;
        if (viewportCalculation) {
            Viewport v = new Viewport();
            v.left = -0.5f;
            v.right = data.columns.size() - 0.5f;
            v.bottom = data.baseValue;
            v.top = data.baseValue;
            for (Column column : data.columns) {
                for (SubcolumnValue value : column.values) {
                    v.bottom = Math.min(v.bottom, value.value);
                    v.top = Math.max(v.top, value.value);
                }
            }
            maximumViewport = v;
            currentViewport = new Viewport(v);
        }
        invalidate();
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        viewportCalculation = enabled;
    }

    /** The maximum viewport. */
    public Viewport getMaximumViewport() {
        return maximumViewport;
    }

    public void setMaximumViewport(Viewport v) {
        maximumViewport = new Viewport(v);
    }

    /**
     * Kept as given, unlike the library, which clamps the current viewport to the maximum one.
     */
    public void setCurrentViewport(Viewport v) {
        currentViewport = new Viewport(v);
        invalidate();
    }

    public void setValueTouchEnabled(boolean enabled) {
        valueTouch = enabled;
    }

    public void setOnValueTouchListener(ColumnChartOnValueSelectListener listener) {
        this.listener = listener;
    }

    /** Zoom is not offered by the stand-in. */
    public void setZoomType(ZoomType type) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        barRects.clear();
        barValues.clear();
        if (data == null) {
            return;
        }
        Viewport v = currentViewport != null ? currentViewport : maximumViewport;
        if (v.right <= v.left || v.top <= v.bottom) {
            return;
        }
        // Fixed insets leave room for the axis labels; the library sizes its margins from the
        // measured labels instead.
        RectF r = new RectF(getPaddingLeft() + 36 * dp, getPaddingTop() + 12 * dp,
                getWidth() - getPaddingRight() - 8 * dp, getHeight() - getPaddingBottom() - 20 * dp);
        float sx = r.width() / (v.right - v.left);
        float sy = r.height() / (v.top - v.bottom);

        if (data.axisY != null) {
            paint.setTextSize(data.axisY.textSize * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            List<AxisValue> places = data.axisY.values;
            // With no places set, five evenly spaced labels are drawn (a range of 0 to 8 gives 0,
            // 2, 4, 6 and 8), unlike the library, which picks rounded steps for the axis.
            if (places.isEmpty()) {
                places = new ArrayList<>();
                for (int i = 0; i <= 4; i++) {
                    places.add(new AxisValue(v.bottom + (v.top - v.bottom) * i / 4));
                }
            }
            for (AxisValue place : places) {
                float y = r.bottom - (place.value - v.bottom) * sy;
                if (data.axisY.hasLines) {
                    paint.setColor(data.axisY.lineColor);
                    canvas.drawLine(r.left, y, r.right, y, paint);
                }
                paint.setColor(data.axisY.textColor);
                canvas.drawText(place.label != null ? place.label : format.format(place.value),
                        r.left - 4 * dp, y + 4 * dp, paint);
            }
        }
        if (data.axisX != null) {
            paint.setTextSize(data.axisX.textSize * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(data.axisX.textColor);
            for (AxisValue place : data.axisX.values) {
                canvas.drawText(place.label != null ? place.label : format.format(place.value),
                        r.left + (place.value - v.left) * sx, r.bottom + 15 * dp, paint);
            }
        }

        canvas.save();
        canvas.clipRect(r.left, r.top - 12 * dp, r.right, r.bottom);
        float base = r.bottom - (data.baseValue - v.bottom) * sy;
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.columns.size(); i++) {
            Column column = data.columns.get(i);
            int n = column.values.size();
            for (int k = 0; k < n; k++) {
                SubcolumnValue value = column.values.get(k);
                // The bars of a column share 0.8 of a unit around its index: with n=2, column 3's
                // bars start at 2.6 and 3.0 and are 0.4 wide each; the library's default fill is
                // 0.75.
                float left = r.left + (i - 0.4f + 0.8f * k / n - v.left) * sx;
                float top = r.bottom - (value.value - v.bottom) * sy;
                RectF bar = new RectF(left, Math.min(top, base), left + 0.8f / n * sx, Math.max(top, base));
                paint.setColor(value.color);
                canvas.drawRect(bar, paint);
                barRects.add(bar);
                barValues.add(value);
                if (column.hasLabels) {
                    paint.setColor(0xFF333333);
                    canvas.drawText(format.format(value.value), bar.centerX(), bar.top - 3 * dp, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!valueTouch) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SubcolumnValue hit = null;
            for (int i = 0; i < barRects.size(); i++) {
                if (barRects.get(i).contains(event.getX(), event.getY())) {
                    hit = barValues.get(i);
                }
            }
            if (listener != null) {
                listener.onValueSelected(hit);
            }
            performClick();
        }
        return true;
    }}
