// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart.Pie;
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.chart.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: slices in their colours, a hole, the x label on each slice, the value inside or
 * outside it (as percent of the total if asked), the legend at the right. A tap highlights the
 * slice under it. Settings, slices, hole and the tapped slice are the MPAndroidChart stand-in's
 * PieChart.Pie.
 */
public class PieChart extends Chart<PieData> {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final Pie pie = new Pie();
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the chart. */
    public void clear() {
        data = null;
        pie.highlighted = -1;
        invalidate();
    }

    /** Removes the highlight. */
    public void clearHighlight() {
        pie.highlighted = -1;
        invalidate();
    }

    /** Animates in over the given time: the chart redraws at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        pie.usePercentValues = enabled;
    }

    /** Room around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        pie.extraOffsets[0] = left;
        pie.extraOffsets[1] = top;
        pie.extraOffsets[2] = right;
        pie.extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        pie.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        pie.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        pie.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        pie.transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        pie.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        pie.transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        pie.rotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        pie.highlightPerTap = enabled;
    }

    /** Whether each slice shows its x label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** Rotation by dragging, drag friction and center text are not offered (no text is set). */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    private String xLabel(Entry e) {
        List<String> xVals = data.getXVals();
        return e.getXIndex() >= 0 && e.getXIndex() < xVals.size() ? xVals.get(e.getXIndex()) : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDescription(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        RectF area = pie.area(this, dp);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float[] values = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            labels.add(xLabel(entries.get(i)));
            colors.add(set.getColor(i));
            values[i] = entries.get(i).getValue();
        }
        area.right -= drawLegend(canvas, area, labels, colors);
        double[] mids = pie.draw(canvas, paint, area, values, colors, set.isValuesOutside(), dp);
        float cx = pie.cx, cy = pie.cy, radius = pie.radius;

        ValueFormatter formatter = data.getValueFormatter();
        Integer valueColor = data.getValueTextColor();
        float textRadius = pie.labelRadius();
        paint.setTextSize(12 * dp);
        paint.setStrokeWidth(dp);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float cos = (float) Math.cos(mids[i]), sin = (float) Math.sin(mids[i]);
            paint.setTextAlign(Paint.Align.CENTER);
            if (drawSliceText) {
                paint.setColor(Color.WHITE);
                canvas.drawText(xLabel(e), cx + cos * textRadius, cy + sin * textRadius, paint);
            }
            float v = pie.value(e.getValue());
            String text = formatter != null ? formatter.formatValue(v, e) : format.format(v);
            if (set.isValuesOutside()) {
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * radius, cy + sin * radius, cx + cos * (radius + 10 * dp),
                        cy + sin * (radius + 10 * dp), paint);
                paint.setColor(valueColor != null ? valueColor : 0xFF333333);
                paint.setTextAlign(cos < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(text, cx + cos * (radius + 12 * dp), cy + sin * (radius + 12 * dp) + 4 * dp, paint);
            } else {
                paint.setColor(valueColor != null ? valueColor : Color.WHITE);
                canvas.drawText(text, cx + cos * textRadius, cy + sin * textRadius + 14 * dp, paint);
            }
        }
    }

    /** A tap on a slice highlights it; a tap beside the pie removes the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pie.tap(event.getX(), event.getY());
            invalidate();
            performClick();
        }
        return true;
    }
}
