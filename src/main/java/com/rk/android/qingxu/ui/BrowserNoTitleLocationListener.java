/*
 * Turns a Baidu location fix into JSON and passes it to the page in BrowserNoTitleActivity's
 * WebView. A fix is dropped when the WebView is null or its type is not GPS, network or offline.
 * Accepted coordinates become an UploadLocation, are serialized by Gson, and are delivered by
 * UploadAddressRunnable on the UI thread.
 */
package com.rk.android.qingxu.ui;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.rk.android.library.listener.LocationCallback;

final class BrowserNoTitleLocationListener implements LocationCallback {
    final BrowserNoTitleActivity.JsBridge locationHolder;

    BrowserNoTitleLocationListener(BrowserNoTitleActivity.JsBridge locationHolder) {
        this.locationHolder = locationHolder;
    }

    @Override
    public final void onLocation(BDLocation location) {
        if (null != locationHolder.outer.webView) {
            switch (location.getLocType()) {
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeNetWorkLocation:
                case BDLocation.TypeOffLineLocation:
                    double longtitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    BrowserNoTitleActivity.UploadLocation uploadLocation = locationHolder.outer.new UploadLocation(longtitude, latitude);
                    String upload = new Gson().toJson(uploadLocation);
                    Log.e("TAG", "upload = " + upload);
                    // WebView calls must run on the UI thread, so the JavaScript call is posted
                    // here rather than made directly from this callback.
                    locationHolder.outer.runOnUiThread(new UploadAddressRunnable(this, upload));
                    break;
                default:
                    break;
            }
        }
    }
}
