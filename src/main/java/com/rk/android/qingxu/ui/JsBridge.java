/*
 * JavaScript interface for BrowserActivity. The page can set the title, close the activity, or ask
 * for the device location, which LocationLoadListener then sends back to the page's openMap.
 * openPage and openMonitoring have empty bodies.
 */
package com.rk.android.qingxu.ui;

import android.webkit.JavascriptInterface;

import com.rk.android.library.util.LocationHelper;
import com.rk.android.qingxu.entity.JsCallJavaInterface;

final class JsBridge implements JsCallJavaInterface {
    final BrowserActivity activity;
    JsBridge(BrowserActivity activity){
        this.activity = activity;
    }
    /**
     * js通过js bridge调用本地方法设置页面标题
     */
    @Override
    @JavascriptInterface// sdk>=17 加上注解
    public final void setAndroidPageTitle(String title) {
        //js回调到安卓的方法不在主线程中，切换到主线程执行
        this.activity.runOnUiThread(new SetTitleRunnable(this,title));
    }

    /**
     * js通过js bridge调用本地方法关闭页面
     */
    @Override
    @JavascriptInterface// sdk>=17 加上注解
    public final void doBack(boolean needResult) {
        // The activity closes only when the page passes true. Passing false leaves the page open.
        if (needResult) {
            this.activity.finishWithSlideOut();
        }
    }
    @JavascriptInterface// sdk>=17 加上注解
    public final void toLoad() {
        // Each call creates a new helper and starts locating, and results arrive through
        // LocationLoadListener.
        LocationHelper locationHelper = new LocationHelper(this.activity, new LocationLoadListener(this));
        locationHelper.startLocating();
    }

    @Override
    public final void openPage(String page) {

    }

    @Override
    public final void openMonitoring(String taskId) {

    }
}
