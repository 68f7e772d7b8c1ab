/*
 * Watches load progress for BrowserNoTitleActivity's WebView as its chrome client and calls
 * showContent on the activity's loading field once progress reaches 100.
 */
package com.rk.android.qingxu.ui;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class BrowserNoTitleChromeClient extends WebChromeClient {
    final BrowserNoTitleActivity activity;

    BrowserNoTitleChromeClient(BrowserNoTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        return super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Only the final value triggers showContent; values such as 40 or 90 go straight to the
        // super call, which runs for every progress value.
        if (newProgress == 100) {
            try {
                activity.loading.showContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
