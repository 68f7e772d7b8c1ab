/*
 * Forwards each scroll change of a WebView to one optional callback as the new vertical scroll
 * offset in pixels, after the WebView's own handling; with no callback set nothing is reported.
 */
package com.rk.android.qingxu.ui.view.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its vertical scroll position to a callback.
 */
public class ObservableWebView extends WebView {

    private ObservableScrollViewCallbacks callbacks;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Only t is passed on; horizontal and previous offsets are dropped.
            callbacks.onScrollChanged(t);
        }
    }
}
