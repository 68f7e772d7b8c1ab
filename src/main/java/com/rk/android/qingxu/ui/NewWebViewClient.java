/*
 * Web view client for BrowserNewActivity with the same link routing as BrowserWebViewClient: http
 * and https links stay in the web view, and other schemes go out as VIEW intents. On a load error
 * it stops loading and clears the view.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class NewWebViewClient extends WebViewClient {
    final BrowserNewActivity activity;
    NewWebViewClient(BrowserNewActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
            view.loadUrl(url);
            return true;
        } catch (Exception e) {
            // When the intent cannot start, a non-web URL is still reported as handled, so the web
            // view does not try to load it.
            return !(url.startsWith("http:") || url.startsWith("https:"));
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The failed load is stopped first, and only then is the view's content cleared.
        webView.stopLoading();
        webView.clearView();
    }
}
