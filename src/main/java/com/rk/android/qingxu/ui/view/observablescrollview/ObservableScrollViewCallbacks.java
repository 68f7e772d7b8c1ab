package com.rk.android.qingxu.ui.view.observablescrollview;

/**
 * Receives the vertical scroll position of an observable scrolling view.
 */
public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY);
}
