package com.rk.android.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the inspection screen.
 */
public class XunjianPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public XunjianPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
