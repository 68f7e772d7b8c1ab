// Stand-in for MPAndroidChart (JitPack only; F keeps its shrunk name of one build):
// a pie chart drawn on its Canvas: slices, hole, entry labels, values (in percent if asked),
// legend; a tap highlights and reports the slice under it. Animation is a redraw; no rotation.
// Its Pie (settings, slices, hole, slice under a tap) is shared with the relocated copy's PieChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private final Pie pie = new Pie();
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as percent of the total. */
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

    /** The angle where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        pie.rotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        pie.highlightPerTap = enabled;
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

    /** Animates in (the build fixed the duration): the stand-in redraws at once. */
    public void animateY(Easing.EasingOption easing) {
        invalidate();
    }

    /** Removes the highlight. */
    public void F() {
        pie.highlighted = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.set.entries.isEmpty()) {
            return;
        }
        PieDataSet set = data.set;
        RectF area = pie.area(this, dp);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float[] values = new float[set.entries.size()];
        for (int i = 0; i < set.entries.size(); i++) {
            labels.add(set.entries.get(i).label);
            colors.add(set.color(i));
            values[i] = set.entries.get(i).y;
        }
        area.right -= drawLegend(canvas, area, labels, colors);
        double[] mids = pie.draw(canvas, paint, area, values, colors, set.isValuesOutside(), dp);
        float cx = pie.cx, cy = pie.cy, radius = pie.radius, labelRadius = pie.labelRadius();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry e = set.entries.get(i);
            float cos = (float) Math.cos(mids[i]), sin = (float) Math.sin(mids[i]);
            if (e.label != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * dp);
                canvas.drawText(e.label, cx + cos * labelRadius, cy + sin * labelRadius, paint);
            }
            String value = data.format(pie.value(e.y));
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
        }
    }

    /** The slice under a tap; it is highlighted when highlighting by tap is on. */
    @Override
    Entry entryAt(float x, float y) {
        int i = pie.tap(x, y);
        invalidate();
        return i < 0 ? null : data.set.entries.get(i);
    }

    /**
     * A pie's settings and geometry: the slices of the values clockwise from the rotation angle,
     * the highlighted one pulled out, the hole, and the slice under a tap.
     */
    public static class Pie {
        public boolean usePercentValues;
        public final float[] extraOffsets = new float[4];
        public boolean drawHole = true;
        public int holeColor = Color.WHITE;
        public int transparentCircleColor = Color.WHITE;
        public int transparentCircleAlpha = 100;
        public float holeRadius = 50f;
        public float transparentCircleRadius = 55f;
        public float rotationAngle = 270f;
        public boolean highlightPerTap = true;
        public int highlighted = -1;
        public float cx, cy, radius;
        private float[] values = new float[0];
        private float total;

        /** The view's area inside its padding and the extra offsets (dp). */
        public RectF area(View view, float dp) {
            return new RectF(view.getPaddingLeft() + extraOffsets[0] * dp, view.getPaddingTop() + extraOffsets[1] * dp,
                    view.getWidth() - view.getPaddingRight() - extraOffsets[2] * dp,
                    view.getHeight() - view.getPaddingBottom() - extraOffsets[3] * dp);
        }

        /**
         * Draws the slices in the middle of the area (smaller when the values go outside) and the
         * hole, and gives back each slice's middle angle in radians.
         */
        public double[] draw(Canvas canvas, Paint paint, RectF area, float[] values, List<Integer> colors,
                boolean valuesOutside, float dp) {
            this.values = values;
            total = 0;
            for (float v : values) {
                total += v;
            }
            cx = area.centerX();
            cy = area.centerY();
            radius = Math.min(area.width(), area.height()) / 2 * (valuesOutside ? 0.7f : 1f);
            double[] mids = new double[values.length];
            float angle = rotationAngle;
            for (int i = 0; i < values.length; i++) {
                float sweep = total > 0 ? values[i] / total * 360f : 0;
                float r = i == highlighted ? radius + 6 * dp : radius;
                paint.setColor(colors.get(i));
                canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle, sweep, true, paint);
                mids[i] = Math.toRadians(angle + sweep / 2);
                angle += sweep;
            }
            if (drawHole) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            }
            return mids;
        }

        /** Where the slices' texts go: the middle of the ring, or inside a pie without hole. */
        public float labelRadius() {
            return drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.65f;
        }

        /** A value as written: in percent of the total when asked. */
        public float value(float v) {
            return usePercentValues && total > 0 ? v / total * 100f : v;
        }

        /** The slice under a tap, or -1; it becomes the highlighted one when highlighting by tap is on. */
        public int tap(float x, float y) {
            float dx = x - cx, dy = y - cy;
            int slice = -1;
            if (Math.sqrt(dx * dx + dy * dy) <= radius && total > 0) {
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
                angle = ((angle % 360) + 360) % 360;
                float end = 0;
                for (int i = 0; i < values.length && slice < 0; i++) {
                    end += values[i] / total * 360f;
                    if (angle < end) {
                        slice = i;
                    }
                }
            }
            highlighted = highlightPerTap ? slice : -1;
            return slice;
        }
    }
}
