/*
 * Draws one column of a wind-speed line chart for one ParamInfoValueYY entry: a wind-direction
 * icon at the point, a dot only on the first and last columns, and half-segments toward the
 * midpoints with the neighbours. setData must come before drawing. It finds the largest display
 * value across the list, turns this entry's value and its averages with each neighbour into y
 * positions, and stores them with the width and index for onDraw. Shared averages on the edges let
 * adjacent columns built from the same list and height join into one line. Unlike ValueLineViewYY,
 * zero values are still drawn.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;

import java.util.List;

/**
 * 餐饮监测--实时数据--数据视图
 */
public class WindValueLineViewYY extends View {

    /**
     * Grey resource colour used by both paints; this view has no method that changes it.
     */
    private int color;
    private Paint circlePaint;// 声明画笔
    private Paint linePaint;// 声明画笔
    private float pointY;// 小圆点Y
    private float width;// 总宽度
    private float leftY;// 左侧连线
    private float rightY;// 右侧连线
    private List<ParamInfoValueYY> valueList;// 曲线数据
    private int index;// 当前坐标所在的数据索引

    public WindValueLineViewYY(Context context) {
        super(context);
        this.color = context.getResources().getColor(R.color.text_gray73);
        initPaints();
    }

    public WindValueLineViewYY(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = context.getResources().getColor(R.color.text_gray73);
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
    public void setData(List<ParamInfoValueYY> valueList, int index, float height, float width) {
        this.valueList = valueList;
        this.index = index;
        this.width = width;

        // 比较得出最大值
        int max = 0;
        // Null entries and entries with a null signal value are skipped; the rest are compared by
        // their display value, read with the same "" and "2" arguments used throughout this class.
        for (ParamInfoValueYY item : valueList) {
            if (item == null || item.getSignalValue() == null) {
                continue;
            }

            if (item.getDisplayValue("", "2") <= max) {
                continue;
            }

            // max keeps only the integer part of the largest value; e.g. values 3.4, 12.7 and 5
            // give 12.
            max = (int) item.getDisplayValue("", "2");
        }

        // Math.max keeps the divisor at least 1 when every value is below 1 or no entry is
        // readable, so itemHeight is then the full height.
        float itemHeight = height / Math.max(max, 1);
        pointY = height - valueList.get(index).getDisplayValue("", "2") * itemHeight;
        // 左边那条线
        if (index == 0) {
            leftY = pointY;
            if (index == valueList.size() - 1) {
                rightY = pointY;
            } else {
                // A null neighbour makes the edge flat at the dot's height; otherwise the edge
                // sits at the float mean of the two values, e.g. height 100, max 20, values 10 and
                // 14 give itemHeight 5, pointY 50 and rightY 100 - 5 * 12 = 40.
                rightY = valueList.get(index + 1) == null ? pointY : height
                        - itemHeight
                        * ((valueList.get(index).getDisplayValue("", "2") + valueList
                        .get(index + 1).getDisplayValue("", "2")) / 2);
            }
        } else if (index == valueList.size() - 1) {
            rightY = pointY;
            if (index == 0) {
                leftY = pointY;
            } else {
                leftY = valueList.get(index - 1) == null ? pointY : height
                        - itemHeight
                        * ((valueList.get(index).getDisplayValue("", "2") + valueList
                        .get(index - 1).getDisplayValue("", "2")) / 2);
            }
        } else {
            leftY = valueList.get(index - 1) == null ? pointY : height
                    - (((valueList.get(index).getDisplayValue("", "2") + valueList
                    .get(index - 1).getDisplayValue("", "2")) / 2))
                    * itemHeight;
            rightY = valueList.get(index + 1) == null ? pointY : height
                    - itemHeight
                    * ((valueList.get(index).getDisplayValue("", "2") + valueList
                    .get(index + 1).getDisplayValue("", "2")) / 2);
        }

        // The 30 px shift leaves room above the highest point for the icon, which onDraw places up
        // to 30 px above the point.
        pointY = pointY + 30;
        leftY = leftY + 30;
        rightY = rightY + 30;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.valueList == null) {
            return;
        }

        // The icon is decoded again on every draw; a null result just skips it.
        Bitmap wind = loadWindBitmap();
        // 显示风向
        if (wind != null) {
            // The bitmap's top-left corner sits 30 px left of and 30 px above the point, so an
            // icon of at most 30 by 30 px ends at the point.
            canvas.drawBitmap(wind, width / 2 - 30, pointY - 30, null);
        }

        // 首尾两点画小圆点
        if (index == 0 || index == (valueList.size() - 1)) {
            canvas.drawCircle(width / 2, pointY, 8, circlePaint);
        }


        // Segments are drawn whatever the neighbour values are, since setData already flattens the
        // edges for null neighbours; a one-entry list takes the first branch and draws a flat line
        // from the centre to the right edge.
        if (index == 0) {
            // 右侧线
            canvas.drawLine(width / 2, pointY, width, rightY, linePaint);
        } else if (index == valueList.size() - 1) {
            // 左侧线
            canvas.drawLine(0, leftY, width / 2, pointY, linePaint);
        } else {
            // 左侧线
            canvas.drawLine(0, leftY, width / 2, pointY, linePaint);
            // 右侧线
            canvas.drawLine(width / 2, pointY, width, rightY, linePaint);
        }
    }

    /**
     * Decodes in two passes: the first reads only the image size into options, the sample size is
     * chosen from that size, and the second decodes the pixels at the reduced size. Any exception,
     * such as a bad resource id from the entry, gives null.
     */
    private Bitmap loadWindBitmap() {
        try {
            // 按指定尺寸采样解码原图，可以免去一次bitmap缩放操作
            int resId = valueList.get(index).getWindDrawableRes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            options.inSampleSize = calculateSampleSize(options);
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns the smallest whole divisor, counting up by one, that brings both width and height to
     * 30 px or less; e.g. a 100 by 80 image gives 4, since 100/3 is 33 and 100/4 is 25, and 80/4
     * is 20, which already fits.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        final int reqWidth = 30;
        final int reqHeight = 30;
        while (width / inSampleSize > reqWidth) {
            inSampleSize++;
        }

        while (height / inSampleSize > reqHeight) {
            inSampleSize++;
        }

        return inSampleSize;
    }
}
