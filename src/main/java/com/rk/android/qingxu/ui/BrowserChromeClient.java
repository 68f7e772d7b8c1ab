/*
 * Chrome client for BrowserActivity's X5 web view. It passes JavaScript dialogs to the default
 * handling and puts the layout back after a fullscreen custom view. It also stores file-chooser
 * callbacks on the activity before calling the activity's openFileChooser, and switches the
 * loading view to content at full progress. Two activity fields hold the upload callback: one for
 * the single-Uri form and one for the Uri-array form.
 */
package com.rk.android.qingxu.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class BrowserChromeClient extends WebChromeClient {
    /**
     * The fullscreen view, its callback and the container it replaced. None of them is assigned in
     * this class, so onHideCustomView acts only after something else sets them.
     */
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    View customViewContainer;
    final BrowserActivity activity;
    BrowserChromeClient(BrowserActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public final boolean onJsAlert(WebView webview, String url,
                                   String message, JsResult jsresult) {
        return super.onJsAlert(null, url, message, jsresult);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url,
                                     String message, JsResult result) {
        return super
                .onJsConfirm(view, url, message, result);
    }

    @Override
    public final void onHideCustomView() {
        // The callback is notified and then cleared, so a second hide does not notify it again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (customView != null) {
            // Swaps the fullscreen view back for the container in the same parent. If customView
            // has no parent, this throws NullPointerException.
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(customViewContainer);
        }
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadFile,
                                      String acceptType, String captureType) {
        // The single-Uri callback is stored before the chooser opens, so the activity can find it
        // when a file is picked.
        activity.uploadCallback = uploadFile;
        activity.openFileChooser();
    }

    @Override
    public final boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true claims the request and leaves the stored array callback for the activity
        // to answer.
        activity.uploadCallbackAboveL = filePathCallback;
        activity.openFileChooser();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Only the exact value 100 switches the loading view to content. Intermediate progress
        // leaves it showing.
        if (newProgress == 100) {
            activity.loading.showContent();
        }
        super.onProgressChanged(view, newProgress);
    }
}
