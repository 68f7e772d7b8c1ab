/*
 * X5 WebChromeClient that feeds page events back into NoTitleBrowserActivity. Progress reaching
 * 100 switches the activity's loading view to its content. File-chooser requests from the page
 * store their callback in the activity before NoTitleBrowserActivity.openFileChooser runs, so the
 * activity can hand back the picked files. Hiding a custom view swaps the original view back into
 * its place.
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

final class NoTitleChromeClient extends WebChromeClient {
    /**
     * Notified and then cleared when the custom view is hidden, so it is called at most once.
     */
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The view put back when the custom view is removed; it must be set whenever customView is,
     * since both are used together.
     */
    View originalView;
    View customView;
    final NoTitleBrowserActivity activity;

    NoTitleChromeClient(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHideCustomView() {
        if(this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        // The parent is cast to ViewGroup, so customView must still be attached to a ViewGroup
        // when this runs.
        if(this.customView != null) {
            ViewGroup parent = (ViewGroup)this.customView.getParent();
            parent.removeView(this.customView);
            parent.addView(this.originalView);
        }

    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(null, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // Only exactly 100 counts as loaded; the superclass still receives every progress value.
        if(progress == 100) {
            this.activity.loading.showContent();
        }

        super.onProgressChanged(view, progress);
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        // Single-file chooser path: the callback goes into uploadMessage for the activity to
        // complete.
        this.activity.uploadMessage = callback;
        NoTitleBrowserActivity.openFileChooser(this.activity);
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // Multi-file path uses filePathCallbacks; returning true tells the web view the app will
        // answer the callback itself.
        this.activity.filePathCallbacks = callback;
        NoTitleBrowserActivity.openFileChooser(this.activity);
        return true;
    }
}
