/*
 * JavaScript bridge for GovBrowserCordovaActivity implementing JsCallJavaInterface. Of its five
 * methods only javaFunction and doBack carry @JavascriptInterface, and the other three have empty
 * bodies.
 */
package com.rk.android.qingxu.ui;

import android.webkit.JavascriptInterface;

import com.rk.android.qingxu.entity.JsCallJavaInterface;

final class GovJsBridge implements JsCallJavaInterface {
    final GovBrowserCordovaActivity activity;

    GovJsBridge(GovBrowserCordovaActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void javaFunction(String name, String data) {
        // The name and data are not used; the call just posts a GovJsBridgeNoopRunnable to the UI
        // thread.
        this.activity.runOnUiThread(new GovJsBridgeNoopRunnable(this));
    }

    @Override
    @JavascriptInterface
    public final void doBack(boolean shouldFinish) {
        // Only a true argument acts, finishing the activity with its slide-out animation.
        if(shouldFinish) {
            this.activity.finishWithSlideOut();
        }

    }

    @Override
    public final void openPage(String page) {
    }

    @Override
    public final void setAndroidPageTitle(String title) {
    }

    @Override
    public final void openMonitoring(String monitoring) {
    }
}
