/*
 * Draws one cell of a line chart: a dot for the value at one index of a series, plus the
 * half-segments that join it to its neighbours. A row of these views side by side forms a
 * continuous polyline. setData must run first; it scales all values to the given height and caches
 * the y of the dot and of the midpoints toward the left and right neighbours. onDraw uses only
 * those cached values and skips the dot or a half-segment whenever the point or neighbour fails
 * isValidValue.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.List;

public class ParamValueLineViewYY extends View{

    private List<ParamInfoValueYY> dataList ; //数据列表
    private String dataType ;
    /**
     * Must be a valid position in dataList; onDraw reads dataList.get(index) directly.
     */
    private int index  ;//当前点的下标

    private float pointY ; //当前点的y坐标
    private float leftY ; //左边点的y坐标
    private float rightY ; //右边点y坐标
    /**
     * Cell width passed to setData; onDraw centres the dot at width / 2 using this value rather
     * than the view's measured width.
     */
    private float width ;
    /**
     * Read in the field initializer, which runs after the superclass constructor, so
     * getResources() is already available.
     */
    private int lineColor = getResources().getColor(R.color.text_gray73) ;
    private Paint pointPaint,linePaint;

    public ParamValueLineViewYY(Context context) {
        super(context);
        initPaints();
    }

    public ParamValueLineViewYY(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(lineColor);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        // Four-pixel stroke used for both half-segments.
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.FILL);

        pointY = 0 ;
        leftY = 0 ;
        rightY = 0 ;
    }

    /**
     * Needs a non-empty list whose first element is non-null, since the starting max and min both
     * come from element 0; null entries after that are skipped in the range scan. Larger values
     * map to smaller y, so the maximum sits at the top. Example: height 100, values 10, 30, 20,
     * index 1: perHeight is 100/20 = 5, pointY is 0, leftY is (0 + 5*20)/2 = 50, rightY is (0 +
     * 5*10)/2 = 25, and after the offset of 8 they become 8, 58 and 33.
     */
    public void setData(List<ParamInfoValueYY> dataList , String code , String dataType ,int currentIndex , float height , float width){
        this.dataList = dataList ;
        this.dataType = dataType ;
        this.index = currentIndex ;
        this.width = width ;
        float maxValue = dataList.get(0).getDisplayValue(code,dataType);
        float minValue = dataList.get(0).getDisplayValue(code,dataType) ;

        for(ParamInfoValueYY pValue : dataList){
            if(pValue != null && pValue.getDisplayValue(code,dataType) > maxValue){
                maxValue = pValue.getDisplayValue(code,dataType) ;
            }
            if(pValue != null && pValue.getDisplayValue(code,dataType) < minValue){
                minValue = pValue.getDisplayValue(code,dataType) ;
            }
        }

        // When every value is equal the scale is 0, which avoids a division by zero and puts every
        // point at the top.
        double perHeight = maxValue == minValue ? 0 : height / (maxValue - minValue);

        pointY = (float) ((maxValue - dataList.get(currentIndex).getDisplayValue(code,dataType)) * perHeight);

        //计算前后点的y坐标
        if(currentIndex == 0){
            leftY = pointY ;
            if(currentIndex == dataList.size() - 1){
                rightY = pointY ;
            }else{
                rightY = dataList.get(currentIndex + 1) == null ? pointY : (float)(((maxValue - dataList.get(currentIndex).getDisplayValue(code,dataType)) * perHeight + perHeight * (maxValue - dataList.get(currentIndex + 1).getDisplayValue(code,dataType))) / 2);
            }
        }else if(currentIndex == dataList.size() - 1){
            rightY = pointY ;
            leftY = dataList.get(currentIndex - 1) == null ? pointY : (float)(((maxValue - dataList.get(currentIndex).getDisplayValue(code,dataType)) * perHeight + perHeight * (maxValue - dataList.get(currentIndex - 1).getDisplayValue(code,dataType))) / 2);
        }else{
            leftY = dataList.get(currentIndex - 1) == null ? pointY : (float)(((maxValue - dataList.get(currentIndex).getDisplayValue(code,dataType)) * perHeight + perHeight * (maxValue - dataList.get(currentIndex - 1).getDisplayValue(code,dataType))) / 2) ;
            rightY = dataList.get(currentIndex + 1) == null ? pointY : (float)(((maxValue - dataList.get(currentIndex).getDisplayValue(code,dataType)) * perHeight + perHeight * (maxValue - dataList.get(currentIndex + 1).getDisplayValue(code,dataType))) / 2);
        }
        // The offset of 8 equals the circle radius used in onDraw, so a dot at the maximum is not
        // clipped at the top edge.
        pointY = pointY + 8 ;
        leftY = leftY + 8 ;
        rightY = rightY + 8 ;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(dataList == null) return ;
        //当前点无效不画
        if(!isValidValue(dataList.get(index))) return ;
        canvas.drawCircle(width / 2 , pointY , 8, pointPaint);
        // The try blocks catch the index error from a one-element list, where index 0 is both
        // first and last; the dot is still drawn, but no line is.
        if(index == 0){
            try {
                if(!isValidValue(dataList.get(index + 1))) return ; //下一点无效也不画
            } catch (Exception ex) {
                return;
            }
            canvas.drawLine(width / 2,pointY,width,rightY,linePaint);
        }else if(index == (dataList.size() - 1)){
            try {
                if(!isValidValue(dataList.get(index - 1))) return ; //上一点无效也不画
            } catch (Exception ex) {
                return;
            }
            canvas.drawLine(0,leftY,width / 2,pointY,linePaint);
        }else{
            // Middle cells draw each half-segment on its own, so an invalid neighbour on one side
            // does not hide the other side.
            try {
                if(isValidValue(dataList.get(index + 1))) canvas.drawLine(width / 2,pointY,width,rightY,linePaint);
                if(isValidValue(dataList.get(index - 1))) canvas.drawLine(0,leftY,width / 2,pointY,linePaint);
            } catch (Exception ex) {
                return;
            }
        }
    }

    /**
     * For data type "3", only the raw value must be numeric. For any other type, the signal value
     * must be numeric and isFengXiang(dataType) must be false. A null entry is always invalid.
     */
    private boolean isValidValue(ParamInfoValueYY value){
        if (!TextUtils.isEmpty(dataType)) {
            if ("3".equals(dataType)) {
                return value != null && ValueUtils.isNumeric(value.getValue()) ;
            }
        }
        return value != null && !value.isFengXiang(dataType) && ValueUtils.isNumeric(value.getSignalValue()) ;
    }
}
