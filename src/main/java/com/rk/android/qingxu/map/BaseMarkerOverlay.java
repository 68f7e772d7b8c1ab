package com.rk.android.qingxu.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.rk.android.qingxu.overlay.BaseRouteOverlay;

/**
 * A driving route to a place: the place gets the subclass's icon at the route's end, the start
 * (the device) none.
 */
public abstract class BaseMarkerOverlay extends BaseRouteOverlay {

    public BaseMarkerOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public abstract BitmapDescriptor getIcon();

    @Override
    public BitmapDescriptor getStartIcon() {
        return null;
    }

    @Override
    public BitmapDescriptor getEndIcon() {
        return getIcon();
    }
}
