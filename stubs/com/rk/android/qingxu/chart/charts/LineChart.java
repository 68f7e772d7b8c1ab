// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rk.android.qingxu.chart.components.XAxis;
import com.rk.android.qingxu.chart.components.YAxis;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.LineData;
import com.rk.android.qingxu.chart.listener.OnChartValueSelectedListener;
import com.rk.android.qingxu.charting.highlight.Highlight;
import com.rk.android.qingxu.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Line chart: one line a data set over the x labels, point circles, y labels at the left, the
 * legend at the right. A tap selects the nearest x index, marks it and tells the listener which
 * value it chose.
 */
public class LineChart extends Chart<LineData> {

    private final DecimalFormat format = new DecimalFormat("0.#");
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private OnChartValueSelectedListener listener;
    private int highlighted = -1;
    private final RectF content = new RectF();
    private float yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** The left y axis. */
    public YAxis getAxisLeft() {
        return leftAxis;
    }

    /** The right y axis; only the left one carries labels, so it shows nothing but its switch. */
    public YAxis getAxisRight() {
        // The right axis is never drawn here, unlike MPAndroidChart, whose right axis is enabled
        // by default and draws its own labels.
        return rightAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Scaling by touch is not offered. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Clears the chart. */
    public void clear() {
        data = null;
        highlighted = -1;
        invalidate();
    }

    @Override
    public void setData(LineData data) {
        highlighted = -1;
        super.setData(data);
    }

    private float xPos(int index) {
        int n = data.getXVals().size();
        return n <= 1 ? content.centerX() : content.left + index * content.width() / (n - 1);
    }

    private float yPos(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDescription(canvas);
        // Without data or lines, only the description is drawn, unlike MPAndroidChart, which
        // writes a no-data message in the empty chart.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        RectF area = new RectF(getPaddingLeft(), getPaddingTop() + 8 * dp,
                getWidth() - getPaddingRight() - 12 * dp, getHeight() - getPaddingBottom());
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (ILineDataSet set : sets) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
        float legendWidth = drawLegend(canvas, area, labels, colors);
        content.set(area.left + (leftAxis.isEnabled() ? 40 * dp : 8 * dp), area.top + 8 * dp,
                area.right - legendWidth, area.bottom - (xAxis.getTextSize() + 10) * dp);

        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                yMin = Math.min(yMin, e.getValue());
                yMax = Math.max(yMax, e.getValue());
            }
        }
        if (yMin > yMax) {
            yMin = 0;
            yMax = 1;
        }
        if (leftAxis.isStartAtZero()) {
            yMin = Math.min(0, yMin);
        }
        yMax += (yMax - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        paint.setStrokeWidth(dp);
        paint.setStyle(Paint.Style.FILL);
        if (leftAxis.isEnabled()) {
            paint.setTextSize(10 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 5; i++) {
                float v = yMin + (yMax - yMin) * i / 5;
                paint.setColor(0xFFDDDDDD);
                canvas.drawLine(content.left, yPos(v), content.right, yPos(v), paint);
                paint.setColor(0xFF666666);
                canvas.drawText(format.format(v), content.left - 4 * dp, yPos(v) + 4 * dp, paint);
            }
        }
        paint.setColor(0xFF666666);
        paint.setTextSize(xAxis.getTextSize() * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        List<String> xVals = data.getXVals();
        for (int i = 0; i < xVals.size(); i += xAxis.getLabelsToSkip() + 1) {
            canvas.drawText(xVals.get(i), xPos(i), content.bottom + (xAxis.getTextSize() + 4) * dp, paint);
        }
        if (highlighted >= 0) {
            paint.setColor(0xFFFF6600);
            canvas.drawLine(xPos(highlighted), content.top, xPos(highlighted), content.bottom, paint);
        }

        paint.setTextSize(9 * dp);
        for (ILineDataSet set : sets) {
            Path path = new Path();
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    path.moveTo(xPos(e.getXIndex()), yPos(e.getValue()));
                } else {
                    path.lineTo(xPos(e.getXIndex()), yPos(e.getValue()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xPos(e.getXIndex()), yPos(e.getValue()), set.getCircleRadius() * dp, paint);
                if (set.isDrawValues()) {
                    paint.setColor(0xFF333333);
                    canvas.drawText(format.format(e.getValue()), xPos(e.getXIndex()),
                            yPos(e.getValue()) - set.getCircleRadius() * dp - 3 * dp, paint);
                }
            }
        }
        paint.setStrokeWidth(dp);
    }

    /**
     * A tap selects the nearest x index and, of the values there, the one nearest the tap; a tap
     * outside the lines' area selects nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap, so the end of a drag selects too, unlike MPAndroidChart,
        // which highlights on a single tap and not when a drag ends.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry chosen = null;
            int chosenSet = -1;
            if (content.contains(event.getX(), event.getY()) && !data.getXVals().isEmpty()) {
                int n = data.getXVals().size();
                int index = n <= 1 ? 0 : Math.round((event.getX() - content.left) / content.width() * (n - 1));
                float best = Float.MAX_VALUE;
                List<ILineDataSet> sets = data.getDataSets();
                for (int k = 0; k < sets.size(); k++) {
                    for (Entry e : sets.get(k).getEntries()) {
                        float d = Math.abs(yPos(e.getValue()) - event.getY());
                        if (e.getXIndex() == index && d < best) {
                            best = d;
                            chosen = e;
                            chosenSet = k;
                        }
                    }
                }
            }
            highlighted = chosen != null ? chosen.getXIndex() : -1;
            invalidate();
            if (listener != null) {
                if (chosen != null) {
                    listener.onValueSelected(chosen, chosenSet, new Highlight(chosen.getXIndex()));
                } else {
                    listener.onNothingSelected();
                }
            }
            performClick();
        }
        return true;
    }
}
