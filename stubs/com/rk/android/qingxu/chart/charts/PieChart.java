// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting and shrunk (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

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
 * slice under it.
 */
public class PieChart extends Chart<PieData> {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private boolean usePercentValues;
    private final float[] extraOffsets = new float[4];
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean highlightPerTap = true;
    private boolean drawSliceText = true;
    private int highlighted = -1;
    private float cx, cy, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend V() {
        return legend;
    }

    /** Clears the chart. */
    public void D() {
        data = null;
        highlighted = -1;
        invalidate();
    }

    /** Removes the highlight. */
    public void H() {
        highlighted = -1;
        invalidate();
    }

    /** Animates in over the given time: the chart redraws at once. */
    public void a(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Room around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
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

    private float total() {
        float total = 0;
        for (Entry e : data.getDataSet().getEntries()) {
            total += e.getValue();
        }
        return total;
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
        RectF area = new RectF(getPaddingLeft() + extraOffsets[0] * dp, getPaddingTop() + extraOffsets[1] * dp,
                getWidth() - getPaddingRight() - extraOffsets[2] * dp,
                getHeight() - getPaddingBottom() - extraOffsets[3] * dp);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            labels.add(xLabel(entries.get(i)));
            colors.add(set.getColor(i));
        }
        area.right -= drawLegend(canvas, area, labels, colors);
        float total = total();
        cx = area.centerX();
        cy = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2 * (set.isValuesOutside() ? 0.7f : 1f);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0 ? entries.get(i).getValue() / total * 360f : 0;
            float r = i == highlighted ? radius + 6 * dp : radius;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        ValueFormatter formatter = data.getValueFormatter();
        Integer valueColor = data.getValueTextColor();
        float textRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.65f;
        paint.setTextSize(12 * dp);
        paint.setStrokeWidth(dp);
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total > 0 ? e.getValue() / total * 360f : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            paint.setTextAlign(Paint.Align.CENTER);
            if (drawSliceText) {
                paint.setColor(Color.WHITE);
                canvas.drawText(xLabel(e), cx + cos * textRadius, cy + sin * textRadius, paint);
            }
            float v = usePercentValues && total > 0 ? e.getValue() / total * 100f : e.getValue();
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
            angle += sweep;
        }
    }

    /** A tap on a slice highlights it; a tap beside the pie removes the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlighted = highlightPerTap ? sliceAt(event.getX(), event.getY()) : -1;
            invalidate();
            performClick();
        }
        return true;
    }

    private int sliceAt(float x, float y) {
        float dx = x - cx, dy = y - cy;
        float total = total();
        if (Math.sqrt(dx * dx + dy * dy) > radius || total <= 0) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float end = 0;
        List<Entry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            end += entries.get(i).getValue() / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }
}
