/*
 * Draws one column of a line chart: a dot for the selected value at the horizontal centre, and
 * straight segments out to the left and right edges. setData finds the range of the whole list and
 * maps values to y positions, with the largest at the top. It stores the dot's height and the
 * heights where the segments meet each edge, and onDraw only uses those stored numbers. Each edge
 * height is the midpoint between the selected value and its neighbour. A view built from the same
 * list for the neighbouring index therefore ends its own segment at the same height.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfoValue;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.List;

public class ParamValueLineView extends View {
    private float width;
    private float selectedY;
    private float leftY;
    private float rightY;

    private int selectedIndex;

    private Paint dotPaint;

    private List<ParamInfoValue> values;
    private int lineColor = getResources().getColor(R.color.white);
    private Paint linePaint;

    private String dataKey;

    public ParamValueLineView(Context context) {
        super(context);
        initPaints();
    }

    public ParamValueLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(lineColor);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.FILL);
        selectedY = 0;
        leftY = 0;
        rightY = 0;
    }

    /**
     * values must be non-empty and selectedIndex must be a valid index. height is the plot height
     * in pixels, and width places the centre and the right edge.
     */
    public void setData(List<ParamInfoValue> values, String dataType, String dataKey, int selectedIndex, float height, float width) {
        this.values = values;
        this.dataKey = dataKey;
        this.selectedIndex = selectedIndex;
        this.width = width;
        float maxValue = values.get(0).getDisplayValue(dataType, dataKey);
        float minValue = values.get(0).getDisplayValue(dataType, dataKey);

        // Null entries are skipped when finding the range, but the first entry is read before the
        // loop and must not be null.
        for (ParamInfoValue value:values) {
            if (value != null && value.getDisplayValue(dataType, dataKey) > maxValue) {
                maxValue = value.getDisplayValue(dataType, dataKey);
            }
            if (value != null && value.getDisplayValue(dataType, dataKey) < minValue) {
                minValue = value.getDisplayValue(dataType, dataKey);
            }
        }

        double scale = 0;
        // When every value is equal, scale stays 0, so all points sit at the top instead of
        // dividing by zero.
        if (maxValue != minValue) {
            scale = height / (maxValue - minValue);
        }
        // Worked example: values 10, 20, 30 with height 100 and selectedIndex 1 give max 30, min
        // 10, scale 5, and selectedY (30 - 20) * 5 = 50.
        selectedY = (float) ((maxValue - values.get(selectedIndex).getDisplayValue(dataType, dataKey)) * scale);

        if (selectedIndex == 0) {
            leftY = selectedY;
            if (selectedIndex == values.size()-1) {
                rightY = selectedY;
            } else {
                rightY = (float) ((maxValue - values.get(selectedIndex).getDisplayValue(dataType, dataKey)) * scale + ((maxValue - values.get(selectedIndex + 1).getDisplayValue(dataType, dataKey)) * scale)) / 2;
            }
        } else if (selectedIndex == values.size()-1) {
            rightY = selectedY;
            leftY = (float) ((maxValue - values.get(selectedIndex).getDisplayValue(dataType, dataKey)) * scale + ((maxValue - values.get(selectedIndex - 1).getDisplayValue(dataType, dataKey)) * scale)) / 2;
        } else {
            // Continuing the example: the left neighbour 10 maps to 100, so leftY is (50 + 100) /
            // 2 = 75. The right neighbour 30 maps to 0, so rightY is 25.
            leftY = (float) ((maxValue - values.get(selectedIndex).getDisplayValue(dataType, dataKey)) * scale + ((maxValue - values.get(selectedIndex - 1).getDisplayValue(dataType, dataKey)) * scale)) / 2;
            rightY = (float) ((maxValue - values.get(selectedIndex).getDisplayValue(dataType, dataKey)) * scale + ((maxValue - values.get(selectedIndex + 1).getDisplayValue(dataType, dataKey)) * scale)) / 2;
        }

        // The 8-pixel shift equals the dot radius, so a dot at the top edge stays inside the view;
        // the example becomes 58, 83 and 33.
        selectedY = selectedY + 8.0F;
        leftY = leftY + 8.0F;
        rightY = rightY + 8.0F;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.values == null) {
            return;
        }
        // An invalid selected value draws nothing at all, not even the dot.
        if (!isValidValue(this.values.get(this.selectedIndex))) {
            return;
        }

        canvas.drawCircle(this.width / 2, this.selectedY, 8.0F, dotPaint);
        if (this.selectedIndex == 0) {
            // With a single value, index 1 does not exist and get throws. The catch returns after
            // the dot has been drawn, so only the dot appears.
            try {
                if (!isValidValue(this.values.get(this.selectedIndex+1))) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            canvas.drawLine(this.width / 2, this.selectedY, this.width, this.rightY, this.linePaint);
        } else if (this.selectedIndex == this.values.size()-1) {
            try {
                if (!isValidValue(this.values.get(this.selectedIndex-1))) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            canvas.drawLine(0, this.leftY, this.width / 2, this.selectedY, this.linePaint);
        } else {
            try {
                if (isValidValue(this.values.get(this.selectedIndex + 1))) {
                    canvas.drawLine(this.width / 2, this.selectedY, this.width, this.rightY, this.linePaint);
                }
                if (isValidValue(this.values.get(this.selectedIndex - 1))) {
                    canvas.drawLine(0, this.leftY, this.width / 2, this.selectedY, this.linePaint);
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * A value counts as drawable only if it exists, isFengXiang is false for the current dataKey,
     * and its raw value passes ValueUtils.isNumeric. A neighbour failing this gets no segment.
     */
    private boolean isValidValue(ParamInfoValue value) {
        return value != null && !value.isFengXiang(dataKey) && ValueUtils.isNumeric(value.getValue());
    }
}
