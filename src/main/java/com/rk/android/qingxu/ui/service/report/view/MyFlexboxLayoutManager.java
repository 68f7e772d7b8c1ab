/*
 * FlexboxLayoutManager subclass for RecyclerView whose only change is how incoming layout params
 * are converted for child views.
 */
package com.rk.android.qingxu.ui.service.report.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }

    public MyFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public MyFlexboxLayoutManager(Context context, int flexDirection,
                                  int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    /**
     * RecyclerView params are themselves margin params, so that check must come first for its
     * branch to be reached; margin values carry over, while plain ViewGroup params keep only width
     * and height.
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof RecyclerView.LayoutParams) {
            return new LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }
}
