/*
 * Mirrors web page load progress into the fragment's pbLoad bar: shown and updated while loading,
 * hidden once progress reaches 100.
 */
package com.rk.android.qingxu.ui.home;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class HomeWebChromeClient extends WebChromeClient {
    final HomeNewFragment fragment;

    HomeWebChromeClient(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onJsConfirm(final WebView view, final String url, final String message,
                               final JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    /*加载进度*/
    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // With no bar it returns before calling super, so the base class never sees this progress
        // event either.
        if (fragment.pbLoad == null)
            return;

        try {
            if (progress == 100) {
                fragment.pbLoad.setVisibility(View.GONE);
            } else {
                // Re-shows the bar when a new page starts loading after an earlier load hid it at
                // 100.
                if (fragment.pbLoad.getVisibility() == View.GONE)
                    fragment.pbLoad.setVisibility(View.VISIBLE);
                fragment.pbLoad.setProgress(progress);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        super.onProgressChanged(webView, progress);
    }
};
