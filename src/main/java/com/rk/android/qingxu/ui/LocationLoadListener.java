/*
 * Sends a usable location fix, requested through JsBridge.toLoad, back to the page by calling its
 * openMap with longitude first and then latitude.
 */
package com.rk.android.qingxu.ui;

import com.baidu.location.BDLocation;
import com.rk.android.library.listener.LocationCallback;

final class LocationLoadListener implements LocationCallback {
    final JsBridge bridge;
     LocationLoadListener(JsBridge bridge){
        this.bridge = bridge;
     }
    @Override
    public final void onLocation(BDLocation location) {
        if (bridge.activity.webView != null) {
            // Only GPS, network and offline fixes count. Any other location type sends nothing to
            // the page.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                // For example, a fix at latitude 30.5 and longitude 114.3 loads
                // javascript:openMap(114.3,30.5).
                bridge.activity.webView.loadUrl("javascript:openMap(" + longitude + "," + latitude + ")");
            }
        }
    }
}
