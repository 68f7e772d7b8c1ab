/*
 * Keeps http and https links inside the same web view, hands every other URL scheme to the system
 * as a view intent, and blanks the page when a load fails.
 */
package com.rk.android.qingxu.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class HomeWebViewClient extends WebViewClient {

    final HomeNewFragment fragment;

    HomeWebViewClient(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        //调用loadUrl()方法将新的url加载进来
        if (TextUtils.isEmpty(url)) {
            // Returning false leaves an empty URL to the web view's default handling.
            return false;
        }
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(intent);
            return true;
        } catch (Exception ex) {
            // If the intent cannot start, non-web URLs still return true so the web view does not
            // try to load them itself.
            return !(url.startsWith("http:") || url.startsWith("https:"));
        }

    }

    @Override
    public final void onPageFinished(WebView view, String url){
        super.onPageFinished(view, url);
    }


    @Override
    public final void onReceivedError(WebView view, int code, String errStr, String url) {
        // 加载出错时停止加载并清空页面
        view.stopLoading();
        view.clearView();
    }
};
