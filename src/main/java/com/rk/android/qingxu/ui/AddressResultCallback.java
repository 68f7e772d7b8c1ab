/*
 * Logs the string value returned by the getAddress JavaScript call that GetAddressJsRunnable
 * evaluates in the web view.
 */
package com.rk.android.qingxu.ui;

import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;

final class AddressResultCallback implements ValueCallback {
    final GetAddressJsRunnable task;
    AddressResultCallback(GetAddressJsRunnable task){
        this.task = task;
    }
    @Override
    public final void onReceiveValue(Object value) {
        // The cast expects a String, and any other value type throws ClassCastException.
        Log.d("http", "getcity success " + (String) value);
    }
}
