/*
 * Chrome client for BrowserHorizontalActivity on the platform WebView, not the X5 one. Progress
 * changes go straight to the default handling with nothing added.
 */
package com.rk.android.qingxu.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HorizontalChromeClient extends WebChromeClient {
    final BrowserHorizontalActivity activity;
    HorizontalChromeClient(BrowserHorizontalActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
