/*
 * Chrome client for the browser activity's Tencent X5 web view. When a page load reaches full
 * progress, it swaps the loading view for the page content. In every other case it keeps the base
 * client's behavior.
 */
package com.rk.android.qingxu.ui;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class BrowserChromeClient2 extends WebChromeClient {
    final BrowserNewActivity activity;

    BrowserChromeClient2( BrowserNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // Progress runs from 0 to 100, and only the final 100 calls showContent, so a partial load
        // keeps the loading state.
        if (newProgress == 100) {
            try {
                activity.loading.showContent();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        super.onProgressChanged(webView, newProgress);
    }
}
