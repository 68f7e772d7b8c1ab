package com.rk.android.qingxu.ui.view.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that reports its vertical scroll position to a callback. A list has no scrollY of its
 * own, so the position is the height of the rows above the first visible one (as last laid out)
 * plus the part of that row scrolled out of view.
 */
public class ObservableListView extends ListView {

    private ObservableScrollViewCallbacks callbacks;
    private final SparseIntArray rowHeights = new SparseIntArray();

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            rowHeights.put(first + i, getChildAt(i).getHeight());
        }
        View top = getChildAt(0);
        int scrollY = -top.getTop();
        for (int i = 0; i < first; i++) {
            scrollY += rowHeights.get(i);
        }
        callbacks.onScrollChanged(scrollY);
    }
}
