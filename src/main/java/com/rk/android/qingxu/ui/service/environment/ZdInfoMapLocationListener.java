/*
 * Moves ZdInfoMapActivity's map to each location fix it receives.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.baidu.location.BDLocation;
import com.rk.android.library.listener.LocationCallback;

final class ZdInfoMapLocationListener implements LocationCallback {
    final ZdInfoMapActivity activity;

    ZdInfoMapLocationListener(ZdInfoMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(BDLocation bdLocation) {
        // A fix that is null, or one that arrives while baiduMap is null, is dropped.
        if (bdLocation == null || activity.baiduMap == null) {
            return;
        }
        activity.moveMapTo(bdLocation.getLatitude(), bdLocation.getLongitude());
    }
}
