/*
 * Holds one DrivingRouteLine set through setData and marks only its two end points, using icons
 * the subclass supplies; it can then animate the map to frame them. Call setData before addToMap
 * or zoomToSpan, since both return silently while no route is set. It implements the marker-click
 * callback but returns false for every marker.
 */
package com.rk.android.qingxu.overlay;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Shows a driving route on the map: a marker with the start icon where it starts and one with the
 * end icon where it ends (none for a null icon), and fits the map to the route.
 */
public abstract class BaseRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public BaseRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract BitmapDescriptor getStartIcon();

    public abstract BitmapDescriptor getEndIcon();

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        // Only the starting and terminal nodes get markers; the steps in between are not drawn
        // here.
        addMarker(routeLine.getStarting().getLocation(), getStartIcon());
        addMarker(routeLine.getTerminal().getLocation(), getEndIcon());
    }

    private void addMarker(LatLng position, BitmapDescriptor icon) {
        // A null icon skips the marker entirely, which is how a subclass leaves one end unmarked.
        // Each marker that is added gets zIndex 10.
        if (icon != null) {
            baiduMap.addOverlay(new MarkerOptions().position(position).icon(icon).zIndex(10));
        }
    }

    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        // The bounds span just the start and end locations, not the points along the route.
        LatLngBounds bounds = new LatLngBounds.Builder().include(routeLine.getStarting().getLocation())
                .include(routeLine.getTerminal().getLocation()).build();
        // The sizes come from the system display metrics, which is the whole screen in pixels
        // rather than the map view's own size.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds, metrics.widthPixels, metrics.heightPixels));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker click is reported as not handled here.
        return false;
    }
}
