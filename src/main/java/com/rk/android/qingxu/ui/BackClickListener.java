/*
 * Moves the browser activity's web view one step back in history, and does nothing when the view
 * is null or has no earlier page.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    BackClickListener(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
