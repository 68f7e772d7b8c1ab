/*
 * Draws one column of a PM2.5 line chart: a dot at the column centre for the value at index, and
 * two half-segments that run from the left and right edges toward it. setData must run before
 * drawing. It scans the whole list for the largest PM2.5, turns this value and its averages with
 * each neighbour into y positions, and stores them for onDraw. A column's right edge uses the same
 * neighbour average as the next column's left edge, so side-by-side views given the same list and
 * height join into one unbroken line. Zero values count as missing data and are left out of the
 * drawing.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.List;

/**
 * 餐饮监测--实时数据--数据视图
 */
public class ValueLineViewYY extends View {

    /**
     * Starts as the white resource colour; setData replaces it with the caller's colour on both
     * paints.
     */
    private int color;
    private Paint circlePaint;// 声明画笔
    private Paint linePaint;// 声明画笔
    /**
     * pointY, leftY and rightY are y positions computed by setData, with 0 at the top; leftY and
     * rightY are where the half-segments meet the view's left and right edges.
     */
    private float pointY;// 小圆点Y
    private float width;// 总宽度
    private float leftY;// 左侧连线
    private float rightY;// 右侧连线
    private List<ZhanDianDetail> dataList;// 数据
    private int index;// 当前坐标所在的数据索引

    public ValueLineViewYY(Context context) {
        super(context);
        this.color = context.getResources().getColor(R.color.white);
        initPaints();
    }

    public ValueLineViewYY(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = context.getResources().getColor(R.color.white);
        initPaints();
    }

    private void initPaints() {
        // 小圆点
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);// 设置抗锯齿
        circlePaint.setColor(this.color);// 设置颜色
        // 线
        linePaint = new Paint();
        linePaint.setColor(this.color);// 设置颜色
        linePaint.setAntiAlias(true);// 设置抗锯齿
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.FILL);// 填充方式为填充

        pointY = 0;// 小圆点Y
        leftY = 0;// 左侧连线
        rightY = 0;// 右侧连线
    }

    // 设置点的位置
    public void setData(List<ZhanDianDetail> list, int index, float height,
                        float width, int color) {
        this.dataList = list;
        this.index = index;
        this.width = width;
        this.color = color;
        circlePaint.setColor(color);
        linePaint.setColor(color);

        // 比较得出最大值
        int max = 0;
        // Null entries and entries with a null pollutant object are skipped, so max is the largest
        // PM2.5 among the readable entries, starting from 0.
        for (ZhanDianDetail item : list) {
            if (item != null && item.getWuRanWu() != null && item.getWuRanWu().getPm25() > max) {
                max = item.getWuRanWu().getPm25();
            }
        }

        // itemHeight is pixels per PM2.5 unit, so the largest value lands at y 0 and a zero value
        // at y height; e.g. height 100 and max 50 give 2 px per unit, and a value of 25 gives
        // pointY 100 - 50 = 50.
        float itemHeight = height / max;
        pointY = height - list.get(index).getWuRanWu().getPm25() * itemHeight;
        // 左边那条线
        if (index == 0) {
            leftY = pointY;
            if (index == list.size() - 1) {
                rightY = pointY;
            } else {
                // The edge uses the integer mean of this value and the next one; e.g. 25 and 35
                // give 30, so rightY = 100 - 2 * 30 = 40, and 25 with 36 also gives 30 because int
                // division drops the remainder.
                rightY = height
                        - itemHeight
                        * ((list.get(index).getWuRanWu().getPm25()
                        + pm25At(list, index + 1)) / 2);
            }
        } else if (index == list.size() - 1) {
            rightY = pointY;
            if (index == 0) {
                leftY = pointY;
            } else {
                leftY = height
                        - itemHeight
                        * ((list.get(index).getWuRanWu().getPm25()
                        + pm25At(list, index - 1)) / 2);
            }
        } else {
            leftY = height
                    - (((list.get(index).getWuRanWu().getPm25()
                    + pm25At(list, index - 1)) / 2))
                    * itemHeight;
            rightY = height
                    - itemHeight
                    * ((list.get(index).getWuRanWu().getPm25()
                    + pm25At(list, index + 1)) / 2);
        }

        // Shifting all three y values down by 8, the dot radius used in onDraw, keeps a dot at y 0
        // from being cut off at the top; the earlier example ends with pointY 58 and rightY 48.
        pointY = pointY + 8;
        leftY = leftY + 8;
        rightY = rightY + 8;
    }

    /**
     * Reads a neighbour's value, treating a null entry or a null pollutant object as 0, so such a
     * neighbour puts the edge at half the current value.
     */
    private int pm25At(List<ZhanDianDetail> list, int i) {
        ZhanDianDetail item = list.get(i);
        return item != null && item.getWuRanWu() != null ? item.getWuRanWu().getPm25() : 0;
    }

    /**
     * 当前点值为0（表示数据为空）时什么都不画；
     * 相邻点值为0时不画通向该点的连线
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied a list.
        if (this.dataList == null) {
            return;
        }
        // 如果当前点为空 整个控件都不显示
        if (dataList.get(index).getWuRanWu().getPm25() == 0) {
            return;
        }
        // 当前圆点
        canvas.drawCircle(width / 2, pointY, 8, circlePaint);

        // 如果是第一个点，没有左侧线
        if (index == 0) {
            // If there is no next entry, as in a one-entry list, get throws and the catch ends
            // drawing after the dot.
            try {
                // 如果下一个点没值，不画右侧线
                int 下一点值 = dataList.get(index + 1).getWuRanWu().getPm25();
                if (下一点值 == 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            // 右侧线
            canvas.drawLine(width / 2, pointY, width, rightY, linePaint);
            return;
        }

        // 如果是最后一个点，没有右侧线
        if (index == dataList.size() - 1) {
            try {
                // 如果上一个点没值，不画左侧线
                int 上一点值 = dataList.get(index - 1).getWuRanWu().getPm25();
                if (上一点值 == 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            // 左侧线
            canvas.drawLine(0, leftY, width / 2, pointY, linePaint);
            return;
        }

        // In a middle column each half-segment is drawn only when its neighbour is non-zero; the
        // right one is drawn first, so it stays on the canvas even if reading the previous entry
        // throws.
        try {
            int 下一点值 = dataList.get(index + 1).getWuRanWu().getPm25();
            // 右侧线
            if (下一点值 != 0) {
                canvas.drawLine(width / 2, pointY, width, rightY, linePaint);
            }

            int 上一点值 = dataList.get(index - 1).getWuRanWu().getPm25();
            // 左侧线
            if (上一点值 != 0) {
                canvas.drawLine(0, leftY, width / 2, pointY, linePaint);
            }
        } catch (Exception e) {
            return;
        }
    }
}
