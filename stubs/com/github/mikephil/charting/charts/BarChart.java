// Stand-in for MPAndroidChart (JitPack only):
// a bar chart drawn on its Canvas: bars of each series, values above them, axis labels, legend;
// a tap reports the bar under it. No zoom, grid background or bar shadow is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private boolean valueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private final List<RectF> barRects = new ArrayList<>();
    private final List<BarEntry> barEntries = new ArrayList<>();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return leftAxis;
    }

    /** The right axis; the callers switch it off and the stand-in draws none. */
    public YAxis getAxisRight() {
        return rightAxis;
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    /** Told that the data changed: redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Groups the series side by side, from the x axis minimum; the build fixed its arguments
     * (the start and the spaces).
     */
    public void groupBars() {
        Float from = xAxis.getMinimum();
        data.group(from != null ? from : 0f);
        invalidate();
    }

    public void setDrawValueAboveBar(boolean above) {
        valueAboveBar = above;
    }

    /** Values are drawn only while the chart has fewer bars than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Bar shadow, pinch zoom, scaling and grid background are not drawn or offered here. */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        barRects.clear();
        barEntries.clear();
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop() + 4 * dp,
                getWidth() - getPaddingRight() - 4 * dp, getHeight() - getPaddingBottom());
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IBarDataSet set : data.sets) {
            if (set.label != null && set.label.length() > 0) {
                labels.add(set.label);
                colors.add(set.color(0));
            }
        }
        RectF r = new RectF(area.left + (leftAxis.isEnabled() ? 40 * dp : 4 * dp), area.top + 8 * dp,
                area.right, area.bottom - 20 * dp);
        r.right -= drawLegend(canvas, area, labels, colors);

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        int count = 0;
        for (IBarDataSet set : data.sets) {
            for (BarEntry e : set.entries) {
                xMin = Math.min(xMin, e.x);
                xMax = Math.max(xMax, e.x);
                yMin = Math.min(yMin, e.y);
                yMax = Math.max(yMax, e.y);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        if (leftAxis.getMinimum() != null) {
            yMin = leftAxis.getMinimum();
        }
        yMax += (yMax - yMin) * leftAxis.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        xMin = xAxis.getMinimum() != null ? xAxis.getMinimum() : xMin - 0.5f;
        xMax = xAxis.getMaximum() != null ? xAxis.getMaximum() : xMax + 0.5f;
        float sx = r.width() / (xMax - xMin);
        float sy = r.height() / (yMax - yMin);

        // axes and their labels
        paint.setColor(0xFF666666);
        paint.setStrokeWidth(dp);
        // The bottom line is drawn even with the x axis switched off. MPAndroidChart draws no axis
        // line for a disabled axis.
        canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        paint.setTextSize(10 * dp);
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            int most = xAxis.getLabelCount() > 0 ? xAxis.getLabelCount() : 10;
            float step = Math.max(1, (float) Math.ceil((xMax - xMin) / most));
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                canvas.drawText(xAxis.label(x), r.left + (x - xMin) * sx, r.bottom + 14 * dp, paint);
            }
        }
        if (leftAxis.isEnabled()) {
            canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 5; i++) {
                float v = yMin + (yMax - yMin) * i / 5;
                canvas.drawText(leftAxis.label(v), r.left - 4 * dp, r.bottom - (v - yMin) * sy + 4 * dp, paint);
            }
        }

        // bars and their values
        float half = data.getBarWidth() / 2;
        float base = r.bottom - (Math.max(yMin, Math.min(0, yMax)) - yMin) * sy;
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : data.sets) {
            for (int i = 0; i < set.entries.size(); i++) {
                BarEntry e = set.entries.get(i);
                float top = r.bottom - (e.y - yMin) * sy;
                RectF bar = new RectF(r.left + (e.x - half - xMin) * sx, Math.min(top, base),
                        r.left + (e.x + half - xMin) * sx, Math.max(top, base));
                paint.setColor(set.color(i));
                canvas.drawRect(bar, paint);
                barRects.add(bar);
                barEntries.add(e);
                if (count < maxVisibleValueCount) {
                    paint.setColor(0xFF333333);
                    paint.setTextSize(data.getValueTextSize() * dp);
                    float y = valueAboveBar ? bar.top - 3 * dp : bar.top + paint.getTextSize();
                    canvas.drawText(data.format(e.y), bar.centerX(), y, paint);
                }
            }
        }
    }

    @Override
    Entry entryAt(float x, float y) {
        // This stub only reports the entry under the tap from the rectangles of the last draw.
        // MPAndroidChart also draws the tapped bar highlighted. Before the first onDraw, nothing
        // is found here.
        for (int i = 0; i < barRects.size(); i++) {
            if (barRects.get(i).contains(x, y)) {
                return barEntries.get(i);
            }
        }
        return null;
    }
}
