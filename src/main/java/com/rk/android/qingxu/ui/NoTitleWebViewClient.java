/*
 * X5 WebViewClient for NoTitleBrowserActivity. It keeps http and https links inside the same web
 * view and sends other schemes to other apps via an ACTION_VIEW intent. It refreshes the
 * activity's navigation buttons when a page finishes and cancels every load that hits an SSL
 * error.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class NoTitleWebViewClient extends WebViewClient {
    final NoTitleBrowserActivity activity;

    NoTitleWebViewClient(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for an empty URL leaves it to the web view's default handling.
        if(TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                // non-http links are handed to other apps
                if(!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    this.activity.startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            } catch (Exception e) {
                // If the intent fails, for example with no app for that scheme, a non-http link
                // still counts as handled and is not loaded; an http link whose loadUrl threw
                // returns false so the web view loads it.
                return !url.startsWith("http:") && !url.startsWith("https:");
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Build.VERSION.SDK is the API level as a string, so the navigation buttons update only on
        // API 16 and above.
        if(Integer.parseInt(Build.VERSION.SDK) >= 16) {
            this.activity.updateNavigationButtons(view);
        }

    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the request, so a page with a certificate problem is never
        // shown.
        handler.cancel();
    }
}
