/*
 * Receives a string value from evaluated JavaScript, then logs it and shows it as a toast. The
 * cast fails for any value that is not a String.
 */
package com.rk.android.qingxu.ui;

import android.util.Log;

import com.rk.android.library.util.ToastUtils2;
import com.tencent.smtt.sdk.ValueCallback;

final class JsValueCallback implements ValueCallback {
    final BrowserActivity activity;
    JsValueCallback(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onReceiveValue(Object value) {
        String city = (String) value;
        Log.d("http", "getcity success " + city);
        ToastUtils2.showToast(city);
    }
}
