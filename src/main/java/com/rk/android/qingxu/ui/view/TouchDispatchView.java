/*
 * Acts as a RelativeLayout that, while interceptTouches is true (the default), takes every touch
 * away from its children and then passes the same event to each child in turn, shifted into that
 * child's coordinates. setInterceptTouches(false) brings back normal dispatch.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchDispatchView extends RelativeLayout {

    private boolean interceptTouches = true;

    public TouchDispatchView(Context context) {
        super(context);
    }

    public TouchDispatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDispatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouches;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!interceptTouches) {
            return super.onTouchEvent(ev);
        }

        int childCount = getChildCount();

        if (childCount < 0) {
            return interceptTouches;
        }

        // These are read once before the loop because setLocation changes the shared event, so
        // every child's offset is computed from the parent's coordinates. Example: a child at left
        // 100, top 50 with a touch at (130, 70) gets (30, 20).
        float x = ev.getX();
        float y = ev.getY();

        for (int i = 0; i < childCount; i++) {
            View contentView = getChildAt(i);

            float touchX = x - contentView.getLeft();
            float touchY = y - contentView.getTop();

            if ((touchX < 0 || touchY < 0) && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // 按下点在子视图左上方之外时保留原坐标
                ev.setLocation(x, y);
            } else {
                ev.setLocation(touchX, touchY);
            }

            contentView.dispatchTouchEvent(ev);
        }

        return interceptTouches;
    }

    public void setInterceptTouches(boolean interceptTouches) {
        this.interceptTouches = interceptTouches;
    }
}
