/*
 * Moves the browser activity's web view one step forward in history, and does nothing when the
 * view is null or has no later page.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    ForwardClickListener(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.webView != null && activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
