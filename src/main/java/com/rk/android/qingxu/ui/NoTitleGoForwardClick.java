/*
 * Forward button for the activity's web view: moves one page forward when webView exists and has
 * forward history, and otherwise the click is ignored.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class NoTitleGoForwardClick implements View.OnClickListener {
    final NoTitleBrowserActivity activity;

    NoTitleGoForwardClick(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.webView != null && this.activity.webView.canGoForward()) {
            this.activity.webView.goForward();
        }

    }
}
