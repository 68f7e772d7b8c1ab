package com.rk.android.qingxu.ui.view.observablescrollview;

/**
 * Receives the vertical scroll position of a scrolling view.
 */
public interface ScrollChangeCallback {

    void onScrollChanged(int scrollY);
}
