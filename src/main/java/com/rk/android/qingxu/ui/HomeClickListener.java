/*
 * Loads the browser activity's home URL in its web view, and does nothing if the web view is null.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    HomeClickListener(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.webView != null) {
            activity.webView.loadUrl(activity.homeUrl);
        }
    }
}
