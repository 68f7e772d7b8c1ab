// Stand-in for the Baidu Map SDK camera change (the SDK is native and online): a new centre and/or
// zoom, a zoom step, or a box to fit into a size in pixels.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;
    private final int width, height;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus apply(MapStatus current) {
        if (bounds != null) {
            LatLng ne = bounds.northeast, sw = bounds.southwest;
            double dx = BaiduMap.worldX(ne.longitude) - BaiduMap.worldX(sw.longitude);
            double dy = BaiduMap.worldY(sw.latitude) - BaiduMap.worldY(ne.latitude);
            double fit = Math.min(width / (256 * Math.max(dx, 1e-9)), height / (256 * Math.max(dy, 1e-9)));
            return new MapStatus(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2),
                    (float) (Math.log(fit) / Math.log(2)));
        }
        return new MapStatus(target != null ? target : current.target,
                (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy);
    }
}
