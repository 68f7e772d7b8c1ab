/*
 * Calls the page's getAddress function with a location JSON object, for example
 * javascript:getAddress({...}), reading the WebView through the listener's bridge at run time.
 */
package com.rk.android.qingxu.ui;

final class UploadAddressRunnable implements Runnable {
    final BrowserNoTitleLocationListener owner;
    final String addressJson;

    UploadAddressRunnable(BrowserNoTitleLocationListener owner, String addressJson) {
        this.owner = owner;
        this.addressJson = addressJson;
    }

    @Override
    public final void run() {
        owner.locationHolder.outer.webView.loadUrl("javascript:getAddress(" + addressJson + ")");
    }
}
