/*
 * JavaScript bridge for GovBrowserCordovaActivity_1 implementing JsCallJavaInterface. Only
 * javaFunction and doBack carry @JavascriptInterface; openPage, setAndroidPageTitle and
 * openMonitoring have empty bodies.
 */
package com.rk.android.qingxu.ui;

import android.webkit.JavascriptInterface;

import com.rk.android.qingxu.entity.JsCallJavaInterface;

final class Gov1JsBridge implements JsCallJavaInterface {
    final GovBrowserCordovaActivity_1 activity;

    Gov1JsBridge(GovBrowserCordovaActivity_1 activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void javaFunction(String name, String data) {
        // Both arguments are ignored; the call only posts a Gov1JsBridgeNoopRunnable to the UI
        // thread.
        this.activity.runOnUiThread(new Gov1JsBridgeNoopRunnable(this));
    }

    @Override
    @JavascriptInterface
    public final void doBack(boolean shouldFinish) {
        // A false argument does nothing; true closes the activity with its slide-out finish.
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
