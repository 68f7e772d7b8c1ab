/*
 * A ViewPager whose swiping can be turned off and whose one-argument page change jumps without the
 * scroll animation.
 */
package com.rk.android.qingxu.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager，切换页面时不带动画
 */
public class CustomViewPager extends ViewPager {

    /**
     * When false, touch handling and interception both return false, so the pager neither swipes
     * nor takes touches from its children, while setCurrentItem still changes pages.
     */
    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Routing to the two-argument version with smoothScroll false makes every plain page
        // switch instant.
        this.setCurrentItem(item, false);
    }

}
