/*
 * A GridView that never scrolls by itself and measures the full height of all its rows. This lets
 * it sit inside a scrolling parent while still passing taps on to its items.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming moves here stops the grid from scrolling, while taps still get through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only down and up reach GridView, which is enough for item clicks.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                return super.onTouchEvent(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Generic motion events, such as mouse wheel or joystick input, get the same filtering:
        // anything other than down and up is dropped as unhandled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.onGenericMotionEvent(event);
            case MotionEvent.ACTION_UP:
                return super.onGenericMotionEvent(event);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST, the grid measures every row instead of being capped at the parent's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
