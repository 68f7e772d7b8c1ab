/*
 * A ScrollView that, after the platform handles a scroll change, forwards the new vertical offset
 * to one optional listener.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    /**
     * Holds one listener; setting another replaces it and setting null stops the callbacks.
     */
    private ScrollChangeListener scrollListener;

    public void setOnScrollChangeListener(ScrollChangeListener listener){
        scrollListener = listener;
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            // Only the new top offset t is passed on; the horizontal offset and the previous
            // values are dropped.
            scrollListener.onScrolled(t);
        }
    }

    public interface ScrollChangeListener{
        void onScrolled(int scrollY);
    }

}
