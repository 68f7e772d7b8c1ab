// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// a pie chart drawn on its Canvas: slices, hole, entry labels, values (in percent if asked),
// legend; a tap highlights and reports the slice under it. Animation is a redraw; no rotation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.o;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<o> {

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
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private int highlighted = -1;
    private float cx, cy, radius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as percent of the total. */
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

    /** The angle where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** Drag friction, rotation by touch and center text are not offered here (no text is set). */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    /** Animates in: the stand-in redraws at once. */
    public void a(Easing.EasingOption easing) {
        invalidate();
    }

    /** Removes the highlight. */
    public void F() {
        highlighted = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.set.entries.isEmpty()) {
            return;
        }
        PieDataSet set = data.set;
        RectF area = new RectF(getPaddingLeft() + extraOffsets[0] * dp, getPaddingTop() + extraOffsets[1] * dp,
                getWidth() - getPaddingRight() - extraOffsets[2] * dp,
                getHeight() - getPaddingBottom() - extraOffsets[3] * dp);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.entries.size(); i++) {
            labels.add(set.entries.get(i).label);
            colors.add(set.color(i));
        }
        area.right -= drawLegend(canvas, area, labels, colors);
        float total = 0;
        for (PieEntry e : set.entries) {
            total += e.y;
        }
        cx = area.centerX();
        cy = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2 * (set.isValuesOutside() ? 0.7f : 1f);
        float angle = rotationAngle;
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry e = set.entries.get(i);
            float sweep = total > 0 ? e.y / total * 360f : 0;
            float r = i == highlighted ? radius + 6 * dp : radius;
            paint.setColor(set.color(i));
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
        angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.65f;
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry e = set.entries.get(i);
            float sweep = total > 0 ? e.y / total * 360f : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            if (e.label != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * dp);
                canvas.drawText(e.label, cx + cos * labelRadius, cy + sin * labelRadius, paint);
            }
            String value = data.format(usePercentValues && total > 0 ? e.y / total * 100f : e.y);
            paint.setTextSize(data.getValueTextSize() * dp);
            if (set.isValuesOutside()) {
                paint.setColor(0xFF333333);
                canvas.drawLine(cx + cos * radius, cy + sin * radius, cx + cos * (radius + 10 * dp),
                        cy + sin * (radius + 10 * dp), paint);
                paint.setTextAlign(cos < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(value, cx + cos * (radius + 12 * dp), cy + sin * (radius + 12 * dp), paint);
                paint.setTextAlign(Paint.Align.CENTER);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawText(value, cx + cos * labelRadius, cy + sin * labelRadius + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
    }

    /** The slice under a tap; it is highlighted when highlighting by tap is on. */
    @Override
    Entry entryAt(float x, float y) {
        float dx = x - cx, dy = y - cy;
        if (Math.sqrt(dx * dx + dy * dy) > radius || data.set.entries.isEmpty()) {
            highlighted = -1;
            invalidate();
            return null;
        }
        float total = 0;
        for (PieEntry e : data.set.entries) {
            total += e.y;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float start = 0;
        for (int i = 0; i < data.set.entries.size(); i++) {
            start += total > 0 ? data.set.entries.get(i).y / total * 360f : 0;
            if (angle < start) {
                if (highlightPerTap) {
                    highlighted = i;
                    invalidate();
                }
                return data.set.entries.get(i);
            }
        }
        return null;
    }
}
