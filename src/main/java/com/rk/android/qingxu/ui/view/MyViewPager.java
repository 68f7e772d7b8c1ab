/*
 * A ViewPager subclass that adds no behaviour of its own; both constructors only pass their
 * arguments on to ViewPager.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the inspection rank pages.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
