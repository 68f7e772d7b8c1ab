/*
 * Draws a toggle switch made of a rounded background, an inner rounded track and a circular thumb,
 * with colors and padding read from styled attributes that fall back to the def_switch_view style.
 * onSizeChanged derives all geometry from the view size, and onDraw uses it, so a size pass must
 * run before the first draw. While a finger drags, the thumb centre follows it inside the track.
 * On release, setOpenState snaps the thumb to one end and swaps the background and track paint
 * colors.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.rk.android.qingxu.R;

/*
 * 开关
 */
public class SwitchView extends View {

    /**
     * Half the view height in pixels; used as the outer corner radius, as the thumb centre's y,
     * and as the inset that keeps the thumb centre between radius and width minus radius.
     */
    private int radius; // 半径
    private int padding; // 留边
    private int viewWidth; // 宽
    private int viewHeight; // 高

    private int backgroundColor; // 背景色
    private int trackOnColor; // 开启轨道颜色
    private int trackOffColor; // 关闭轨道颜色
    private int thumbColor; // 滑块颜色

    private Paint trackPaint; // 轨道画笔
    private Paint backgroundPaint; // 背景画笔
    private Paint thumbPaint; // 滑块画笔

    private boolean  openState;
    /**
     * Horizontal centre of the thumb in pixels; set from openState in onSizeChanged and
     * setOpenState, and from the finger position while dragging.
     */
    private float  thumbX;

    /**
     * Radius of both the inner track corners and the thumb circle: half the height left after
     * padding is removed top and bottom.
     */
    private int  innerRadius;

    /**
     * Both rectangles are created in onSizeChanged, so onDraw relies on a size pass having
     * happened first.
     */
    private RectF outerRect;
    private RectF innerRect;

    private OnStateChangedListener stateListener;


    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性值
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr,
                R.style.def_switch_view);
        // getIndexCount covers only attributes that got a value from the XML or the default style;
        // a field whose attribute is absent keeps 0.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.SwitchView_thumb_color:
                    thumbColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.SwitchView_track_on_color:
                    trackOnColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.SwitchView_track_off_color:
                    trackOffColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.SwitchView_padding:
                    padding = a.getDimensionPixelOffset(attr, 0);
                    break;
                case R.styleable.SwitchView_background_color:
                    backgroundColor = a.getColor(attr, Color.BLACK);
                    break;
            }
        }
        a.recycle();

        // Paints are built after the attributes are read so they take the final colors; the track
        // starts with the off color, matching openState's initial false.
        trackPaint = createPaint(trackOffColor, Paint.Style.FILL);
        thumbPaint = createPaint(thumbColor, Paint.Style.FILL);
        backgroundPaint = createPaint(backgroundColor, Paint.Style.FILL);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Example: h = 60 and padding = 6 give radius 30 and innerRadius 24; with w = 120 the
        // thumb centre is 90 when open and 30 when closed.
        radius = viewHeight / 2;
        innerRadius = (viewHeight - padding * 2) / 2;
        thumbX = openState ? viewWidth - radius : radius;
        outerRect = new RectF(0, 0, viewWidth, viewHeight);
        innerRect = new RectF(padding, padding, viewWidth - padding, viewHeight - padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // A wrap_content or unconstrained width becomes an exact 120 dp (240 px at density 2); an
        // EXACTLY spec passes through unchanged, and height is handled the same way with 60 dp.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            int widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            int heightSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画圆角矩形背景
        canvas.drawRoundRect(outerRect, radius, radius, backgroundPaint);

        // 画内圆角矩形
        canvas.drawRoundRect(innerRect, innerRadius, innerRadius, trackPaint);

        // 画开关圆形滑块
        canvas.drawCircle(thumbX, radius, innerRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int eventX = (int) event.getX();
                // Clamps the thumb centre to [radius, width - radius] so the circle stays inside;
                // with width 120 and radius 30, x = 10 gives 30 and x = 110 gives 90.
                thumbX = eventX < radius ? radius : eventX;
                thumbX = thumbX > viewWidth - radius ? viewWidth - radius : thumbX;
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时，根据抬起位置将滑块贴向最近的一端
                eventX = (int) event.getX();
                // The test is strictly greater than half, so with width 120 a release at x = 61
                // opens and x = 60 closes.
                setOpenState(eventX > viewWidth / 2);
                break;
            default:
                break;
        }
        // Every action, DOWN included, redraws and returns true; consuming DOWN is what keeps the
        // later MOVE and UP events coming to this view.
        invalidate();
        return true;
    }


    private static Paint createPaint(int color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        // 设置防抖动
        paint.setDither(true);
        paint.setTextSize(0);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    public void setOpenState(boolean openState) {
        this.openState = openState;
        // When open, both the background and the track take trackOnColor; when closed they go back
        // to backgroundColor and trackOffColor.
        thumbX = this.openState ? viewWidth - radius : radius;
        int bgColor = this.openState ? trackOnColor : backgroundColor;
        int trackColor = this.openState ? trackOnColor : trackOffColor;
        backgroundPaint.setColor(bgColor);
        trackPaint.setColor(trackColor);
    }


    public void setOnStateChanged(OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public interface OnStateChangedListener {

    }

}
