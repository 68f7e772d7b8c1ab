/*
 * Platform WebViewClient for BrowserHorizontalActivity that keeps the activity's isLoading flag.
 * Any navigation to a URL other than about:blank sets the flag. A page start on about:blank
 * dismisses the loading dialog and clears the flag. Network images are unblocked each time a page
 * finishes.
 */
package com.rk.android.qingxu.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HorizontalWebViewClient extends WebViewClient {
    final BrowserHorizontalActivity activity;
    HorizontalWebViewClient(BrowserHorizontalActivity activity){
        super();
        this.activity = activity;
    }
    /**
     * 页面加载开始
     */
    @Override
    public final void onPageStarted(WebView view, String url,
                                    Bitmap favicon) {
        // 判断加载开始后，当前页面为“空白页面”并处于加载loading状态的话，就隐藏加载loading
        if (url.equals("about:blank")) {
            // Checking the flag first means dismissLoadingDialog runs only when a load was marked.
            if (activity.isLoading) {
                activity.dismissLoadingDialog();
                activity.isLoading = false;
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    // 页面加载完毕
    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.webSettings.setBlockNetworkImage(false);// 把图片加载放在最后来加载渲染

        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning the default result keeps the WebView loading the URL itself; only the flag
        // changes here.
        if (!url.equals("about:blank")) {
            activity.isLoading = true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
