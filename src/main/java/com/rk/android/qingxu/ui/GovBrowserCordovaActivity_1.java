/*
 * Keeps all of GovBrowserCordovaActivity's page setup, back handling and error handling, and
 * overrides only its five factory methods. Its Cordova interface, JavaScript bridge, download
 * listener, and page and error runnables are therefore the Gov1 variants, built with the same
 * arguments as the parent's.
 */
package com.rk.android.qingxu.ui;

import android.webkit.DownloadListener;

import org.apache.cordova.CordovaInterfaceImpl;

/**
 * 政务浏览器_1（EventBus 1024）：同GovBrowserCordovaActivity，使用自己的网页回调
 */
public class GovBrowserCordovaActivity_1 extends GovBrowserCordovaActivity {

    @Override
    CordovaInterfaceImpl createCordovaInterface() {
        return new Gov1CordovaInterface(this, this);
    }

    @Override
    Object createJsBridge() {
        return new Gov1JsBridge(this);
    }

    @Override
    DownloadListener createDownloadListener() {
        return new Gov1DownloadListener(this);
    }

    @Override
    Runnable createShowPageRunnable(String url) {
        return new Gov1ShowPageRunnable(this, this, url);
    }

    @Override
    Runnable createShowErrorRunnable(String description, String url) {
        return new Gov1ShowErrorRunnable(this, true, this, description, url);
    }
}
