/*
 * Baidu location callback that turns a usable fix into JSON holding latitude, longitude and
 * address. The JSON is logged and handed to GetAddressJsRunnable on the UI thread, through the
 * activity held by the AppJsObject.
 */
package com.rk.android.qingxu.ui;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.qingxu.entity.Loaction;

final class NoTitleLocationListener implements LocationCallback {
    final NoTitleBrowserActivity.AppJsObject appJsObject;

    NoTitleLocationListener(NoTitleBrowserActivity.AppJsObject appJsObject) {
        this.appJsObject = appJsObject;
    }

    @Override
    public final void onLocation(BDLocation location) {
        // Only network, GPS and offline fixes are accepted; any other location type, or a null
        // webView, drops the result and nothing reaches the runnable.
        if(this.appJsObject.activity.webView != null && (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
            Loaction loaction = new Loaction();
            loaction.setLatitude(location.getLatitude());
            loaction.setLongitude(location.getLongitude());
            loaction.setAddress(location.getAddrStr());
            String json = (new Gson()).toJson(loaction);
            Log.d("http", json);
            // The callback may not run on the main thread, so the JSON is passed on through
            // runOnUiThread instead of being used here.
            this.appJsObject.activity.runOnUiThread(new GetAddressJsRunnable(this, json));
        }
    }
}
