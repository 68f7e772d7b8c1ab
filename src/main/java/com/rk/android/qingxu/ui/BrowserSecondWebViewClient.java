/*
 * Routes navigation for BrowserSecondActivity's WebView: http and https links load in the same
 * view, other schemes go to outside apps through an ACTION_VIEW intent, and a load error stops the
 * page and blanks it.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class BrowserSecondWebViewClient extends WebViewClient {
    final BrowserSecondActivity activity;

    BrowserSecondWebViewClient(BrowserSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // Non-http schemes are handed to other apps
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Component and selector are cleared, so the intent resolves only by its action,
                // the BROWSABLE category and the URI.
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return true;
            }
            view.loadUrl(url);
            return true;
        } catch (Exception e) {
            // When handling fails, the scheme decides the result. A non-http url returns true, so
            // the WebView does not try to load it. An http or https url returns false, and the
            // WebView loads it normally.
            return !url.startsWith("http:") && !url.startsWith("https:");
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onReceivedError(final WebView webView, int errorCode, String description, String failingUrl) {
        webView.stopLoading();
        webView.clearView();
    }
}
