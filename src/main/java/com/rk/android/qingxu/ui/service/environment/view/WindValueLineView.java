/*
 * Draws one column of a wind-speed line for the item at index. setData scales every value to a
 * given height, then computes the point's y and the y of the midpoints toward each neighbour.
 * onDraw places a wind-direction icon above the point and draws a line from the left midpoint
 * through the point to the right midpoint. Columns of equal width and height for neighbouring
 * indexes therefore join into one line. setData must run before drawing; until then values is null
 * and nothing is drawn.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoValueYY;

import java.util.List;

/**
 * 风向，风速变化曲线自定义画布，分段绘画
 * 每一部分拆分为方框后，可以将其整理为直线。
 *
 */
public class WindValueLineView extends View{

    //数据
    private List<ParamInfoValueYY> values;
    //当前显示位置
    private int index;
    /**
     * Drawing width in pixels passed to setData; the point sits at its middle.
     */
    private float width;

    //画笔
    private int lineColor;
    private Paint linePaint;
    private Paint dotPaint;

    //中心点位置，左边曲线位置，右边曲线位置
    private float centerY,leftY,rightY;

    public WindValueLineView(Context context) {
        super(context);
        lineColor = context.getResources().getColor(R.color.text_gray73);
        initPaints();
    }
    /**
     * Both constructors set the same colour and paints, so the view works when built in code or
     * from a layout.
     */
    public WindValueLineView(Context context, AttributeSet attrs) {
        super(context,attrs);
        lineColor = context.getResources().getColor(R.color.text_gray73);
        initPaints();
    }

    private void initPaints(){
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);//抗锯齿
        dotPaint.setColor(lineColor);

        linePaint = new Paint();
        linePaint.setColor(lineColor);//颜色
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setStrokeWidth(4f);//线宽
        linePaint.setStyle(Paint.Style.FILL);//画笔样式

        centerY = 0;
        leftY = 0;
        rightY = 0;

    }

    /**
     * 设置需要绘图的数据，位置及范围
     * @param values 风向风速数据
     * @param index 当前绘制的索引位置
     * @param height 曲线的绘制高度
     * @param width 曲线的绘制宽度
     */
    public void setData(List<ParamInfoValueYY> values, int index, float height, float width){
        this.values = values;
        this.index = index;
        this.width = width;

        //计算最大值，求得y轴的缩放比例
        float maxValue = 0;
        // maxValue starts at 0 and only rises, so it ends as the largest display value, or 0 when
        // none is positive; null items and items with a null signal are skipped.
        for(ParamInfoValueYY v:values){
            if(v!=null&&v.getSignalValue()!=null&&!(v.getDisplayValue("","2")<=maxValue))
                maxValue = v.getDisplayValue("","2");
        }
        //计算y的缩放尺寸
        float scale = maxValue>0 ? height/maxValue : 0;
        //简单的坐标系转换：最上方为(0,0)
        centerY = height - values.get(index).getDisplayValue("","2")* scale;

        /*
         * 绘制曲线，注意转折点位坐标，即其中一部分的曲线的x轴坐标为width的一半。也就是0-width/2,width/2-width,
         * 所以将x轴百分化，每一部分可以看成一条直线。
         * 也就是左边的曲线为(0,leftY)-(width/2,centerY),而leftY是提前算好的。
         * 中心为 (width/2,centerY),
         * 右边的曲线为(width/2,centerY)-(width,rightY)
         */
        if(index==0){
            /*
             * 如果是第一个数据，因为没有前面的数据辅助生成曲线，所以左边的直线平移与中心点对齐
             * leftY = centerY。
             */
            leftY = centerY;
            // With a single item both halves stay level with the point.
            if(index==values.size()-1){
                //只有一个数据的情况。单独处理
                rightY = centerY;
            }else {
                //根据点的值算出缩放后值在坐标系中对应的y轴位置
                float currentValue,nextValue;
                currentValue = values.get(index).getDisplayValue("","2");
                // A null neighbour counts as the current value, which makes that half flat.
                nextValue = values.get(index+1)==null ? currentValue : values.get(index+1).getDisplayValue("","2");
                //与前面计算centerY相同，只是对应的点有所变化。
                float midValue = (currentValue+nextValue)/2;
                // The right end sits at the mean of this value and the next: 4 and 6 give 5, so
                // rightY = 192 - 120 = 72. The next column's leftY uses the same mean and scale,
                // so the lines meet.
                rightY = height-scale*midValue;
            }
        }else if(index==values.size()-1){
            //最后一个数据，右边的直线平移与中心点对齐
            rightY = centerY;
            if(index==0){
                leftY = centerY;
            }else{
                float currentValue,preValue;
                currentValue = values.get(index).getDisplayValue("","2");
                preValue = values.get(index-1)==null ? currentValue : values.get(index-1).getDisplayValue("","2");
                float midValue = (currentValue+preValue)/2;
                leftY = height-scale*midValue;
            }
        }else{
            // Middle items compute both ends the same way, one toward each neighbour.
            float currentValue,preValue,nextValue,midValue;
            currentValue = values.get(index).getDisplayValue("","2");
            preValue = values.get(index-1)==null ? currentValue : values.get(index-1).getDisplayValue("","2");
            nextValue = values.get(index+1)==null ? currentValue : values.get(index+1).getDisplayValue("","2");
            midValue = (currentValue+preValue)/2;
            leftY = height-midValue*scale;
            midValue = (currentValue+nextValue)/2;
            rightY = height-scale*midValue;
        }
        /*
         * 将折线整体往下平移30像素。
         */
        centerY += 30;
        leftY += 30;
        rightY += 30;
    }


    @Override
    public void onDraw(Canvas canvas){
        //如果没有数据，直接跳过。不显示画布。
        if(values==null)return;

        //先显示风向图标，获取对应的风向图标
        Bitmap bmp = loadBitmap();
        // The icon's top-left corner is 30 px left of and above the point, so an icon up to 30 px
        // square ends at the point.
        if(bmp!=null)canvas.drawBitmap(bmp,width/2-30,centerY-30,null);
        //第一个数据和最后一个数据是进行特殊处理的，绘制中心点
        if(index==0||index==values.size()-1) canvas.drawCircle(width/2,centerY,8,dotPaint);
        //线两边的曲线
        if(index==0){
            //第一个数据没有左边的曲线
            canvas.drawLine(width/2,centerY,width,rightY,linePaint);
        }else if(index==values.size()-1){
            //最后一个数据没有右边的曲线
            canvas.drawLine(0,leftY,width/2,centerY,linePaint);
        }else{
            //正常显示，两条曲线
            canvas.drawLine(0,leftY,width/2,centerY,linePaint);
            canvas.drawLine(width/2,centerY,width,rightY,linePaint);
        }
    }



    /** 解码风向图标资源 */
    private Bitmap loadBitmap(){
        try {
            int res = values.get(index).getWindDrawableRes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            //将res指定的资源解码，此时bitmap为空，但是options的属性变化
            BitmapFactory.decodeResource(this.getResources(), res, options);
            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            //根据缩放条件，重新将Bitmap解码出来
            return BitmapFactory.decodeResource(this.getResources(), res, options);
        }catch (Exception e){
            // Any failure, such as a null item or a bad resource id, returns null and the icon is
            // skipped.
            return null;
        }
    }

    /** 计算需要的图标压缩比，将其压到30乘30左右 */
    private static int calculateInSampleSize(BitmapFactory.Options options) {
        int height = options.outHeight;
        int width  = options.outWidth;
        int inSampleSize = 1;

        // Raises the divisor until the width, then the height, is at most 30 px by integer
        // division: a 96 by 96 icon gives 4, since 96/3 is 32 and 96/4 is 24.
        while (width / inSampleSize > 30) {
            inSampleSize++;
        }

        while (height / inSampleSize > 30) {
            inSampleSize++;
        }
        return inSampleSize;
    }




}
