/*
 * Does the same location-to-page step as LocationLoadListener, but is reached through
 * NoTitleBrowserActivity's message handler. A usable fix calls the page's openMap with longitude,
 * then latitude.
 */
package com.rk.android.qingxu.ui;

import com.baidu.location.BDLocation;
import com.rk.android.library.listener.LocationCallback;

final class LocationOpenMapListener implements LocationCallback {
    final NoTitleBrowserActivity.MessageHandler holder;
    LocationOpenMapListener(NoTitleBrowserActivity.MessageHandler holder){
        this.holder = holder;
    }
    @Override
    public final void onLocation(BDLocation location) {
        if (holder.activity.webView != null) {
            // A fix of any type other than GPS, network or offline is ignored. So is any fix that
            // arrives once the web view is null.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                // The doubles become decimal text by string concatenation, so 30.5 and 114.3 give
                // openMap(114.3,30.5).
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                holder.activity.webView.loadUrl("javascript:openMap(" + longitude + "," + latitude + ")");
            }
        }
    }
}
