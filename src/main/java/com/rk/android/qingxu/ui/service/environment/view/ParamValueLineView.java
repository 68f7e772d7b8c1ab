/*
 * Draws one column of a line chart: a dot for the item at index and half-segments toward its
 * neighbours, so that a row of these views joins into one line. setData must run first: it finds
 * the list's value range, maps values to y positions and stores the midpoints shared with the
 * neighbouring columns. onDraw then skips any item that isValidValue rejects.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoValueYY;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.List;

public class ParamValueLineView extends View {
    private Paint pointPaint;  //画笔
    private Paint linePaint;
    private int grayColor = getResources().getColor(R.color.text_gray73);
    private List<ParamInfoValueYY> dataList;
    private String dataType;
    /**
     * Width of the column; the dot sits at its horizontal centre.
     */
    private float lineWidth;
    private int index;
    /**
     * Pixel y of this item's dot and of the left and right column edges, each offset by 8 after
     * setData.
     */
    private float centerY, leftY, rightY;

    public ParamValueLineView(Context context) {
        super(context);
        initPaints();
    }

    public ParamValueLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(grayColor);

        linePaint = new Paint();
        linePaint.setColor(grayColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.FILL);
        centerY = 0f;
        leftY = 0f;
        rightY = 0f;
    }

    public void setData(List<ParamInfoValueYY> dataList, String paramCode, String dataType, int index, float height, float lineWidth) {
        this.dataList = dataList;
        this.dataType = dataType;
        this.index = index;
        this.lineWidth = lineWidth;
        // The range is seeded from item 0, which must be non-null. Later null items are skipped,
        // and items that onDraw treats as invalid still count toward the range.
        float maxValue = this.dataList.get(0).getDisplayValue(paramCode, dataType);
        float minValue = this.dataList.get(0).getDisplayValue(paramCode, dataType);

        for (ParamInfoValueYY vaule : this.dataList) {
            if (vaule != null && vaule.getDisplayValue(paramCode, dataType) > maxValue) {
                maxValue = vaule.getDisplayValue(paramCode, dataType);
            }
            if (vaule != null && vaule.getDisplayValue(paramCode, dataType) < minValue) {
                minValue = vaule.getDisplayValue(paramCode, dataType);
            }
        }
        // Pixels per value unit; when all values are equal it stays 0 and every dot sits on the
        // top line.
        double radio = 0;
        if(maxValue != minValue) {
            radio = height / (maxValue - minValue);
        }
        // Higher values draw nearer the top. Example: height 192, max 80 and min 20 give a ratio
        // of 3.2, so a value of 50 lands at (80 - 50) * 3.2 = 96.
        centerY = (float)((maxValue - this.dataList.get(index).getDisplayValue(paramCode, dataType)) * radio);
        // Each edge y is the mean of this dot's y and the neighbour's, so adjacent columns meet at
        // one point: with this dot at 96 and the next at 192, both this rightY and the next
        // column's leftY are 144. The first and last columns have no neighbour on the outer side,
        // so that edge equals centerY.
        if (index == 0) {
            leftY = centerY;
            if (index == this.dataList.size() - 1) {
                rightY = centerY;
            } else {
                rightY = (float) (((maxValue - this.dataList.get(index).getDisplayValue(paramCode, dataType)) * radio
                        + radio * (maxValue - this.dataList.get(index + 1).getDisplayValue(paramCode, dataType))) / 2);
            }
        } else if (index == this.dataList.size() - 1) {
            rightY = centerY;
            leftY = (float) (((maxValue - this.dataList.get(index).getDisplayValue(paramCode, dataType)) * radio
                    + radio * (maxValue - this.dataList.get(index - 1).getDisplayValue(paramCode, dataType))) / 2);
        } else {
            leftY = (float) (((maxValue - this.dataList.get(index).getDisplayValue(paramCode, dataType)) * radio
                    + (maxValue - this.dataList.get(index - 1).getDisplayValue(paramCode, dataType)) * radio) / 2);
            rightY = (float) (((maxValue - this.dataList.get(index).getDisplayValue(paramCode, dataType)) * radio
                    + radio * (maxValue - this.dataList.get(index + 1).getDisplayValue(paramCode, dataType))) / 2);
        }
        // The 8-pixel offset keeps the dot, of radius 8, inside a view made 16 pixels taller than
        // height.
        centerY += 8;
        leftY += 8;
        rightY += 8;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null) {
            return;
        }
        // An invalid item draws neither dot nor segments.
        if (!isValidValue(dataList.get(index))) {
            return;
        }
        canvas.drawCircle(lineWidth / 2, centerY, 8, pointPaint);// 小圆
        if (index == 0) {
            boolean validNext;
            // For a single-item list get(1) throws, the catch returns, and only the dot is drawn.
            try {
                validNext = isValidValue(dataList.get(index + 1));
            } catch (Exception e) {
                return;
            }
            if (!validNext) {
                return;
            }
            // Segments are drawn only toward valid neighbours, so gaps appear around invalid
            // items.
            canvas.drawLine(lineWidth / 2, centerY, lineWidth, rightY, linePaint);
        } else if (index == this.dataList.size() - 1) {
            boolean validPrevious;
            try {
                validPrevious = isValidValue(dataList.get(index - 1));
            } catch (Exception e) {
                return;
            }
            if (!validPrevious) {
                return;
            }
            canvas.drawLine(0, leftY, lineWidth / 2, centerY, linePaint);
        } else {
            // Middle columns check each side separately, so one invalid neighbour still leaves the
            // other half-segment.
            try {
                if (isValidValue(dataList.get(index + 1))) {
                    canvas.drawLine(lineWidth / 2, centerY, lineWidth, rightY, linePaint);
                }
                if (isValidValue(dataList.get(index - 1))) {
                    canvas.drawLine(0, leftY, lineWidth / 2, centerY, linePaint);
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    private boolean isValidValue(ParamInfoValueYY paramValue) {
        // For dataType "3" the raw value must be numeric; other types also reject items for which
        // isFengXiang is true, and check the signal value instead.
        if (!TextUtils.isEmpty(dataType) && "3".equals(dataType)) {
            if (paramValue == null || !ValueUtils.isNumeric(paramValue.getValue())) {
                return false;
            }
        } else {
            if (paramValue == null || paramValue.isFengXiang(dataType) || !ValueUtils.isNumeric(paramValue.getSignalValue())) {
                return false;
            }
        }
        return true;
    }
}
