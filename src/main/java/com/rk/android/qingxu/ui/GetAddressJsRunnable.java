/*
 * Calls the page's getAddress JavaScript function with an address string. It reaches the web view
 * through the listener's JS object and that object's activity.
 */
package com.rk.android.qingxu.ui;

import android.os.Build;

final class GetAddressJsRunnable implements Runnable {
    final NoTitleLocationListener holder;
    final String address;
    GetAddressJsRunnable(NoTitleLocationListener holder,String address){
        this.holder = holder;
        this.address = address;
    }

    @Override
    public final void run() {
        // From API 19, evaluateJavascript is used so the return value reaches
        // AddressResultCallback. Older versions fall back to a javascript: URL, which returns no
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String call = "javascript:getAddress('"+address+"')";
            holder.appJsObject.activity.webView.evaluateJavascript(call, new AddressResultCallback(this));
        } else {
            holder.appJsObject.activity.webView.loadUrl("javascript:getAddress(\""+address+"\")");
        }
    }
}
