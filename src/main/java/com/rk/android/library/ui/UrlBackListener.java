/*
 * Click listener for the web page back button; it calls ShowUrlActivity.finishWithSlideOut, so it
 * goes back through history before closing.
 */
package com.rk.android.library.ui;

import android.view.View;

/**
 * 内置 Web 页面 Back Listener
 *
 */

final class UrlBackListener implements View.OnClickListener {
    final ShowUrlActivity activity;

    UrlBackListener(ShowUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithSlideOut();
    }
}
