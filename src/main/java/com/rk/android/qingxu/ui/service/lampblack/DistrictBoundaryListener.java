/*
 * Masks everything outside a searched district on the Baidu map. All boundary points go into one
 * list, which is rotated to start at the easternmost point. That list is then joined to a large
 * outer box, so a single filled polygon covers the surroundings and leaves the district open. The
 * showOverlay flag decides only whether the camera then zooms to fit the boundary; the mask is
 * drawn either way.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地理位置区边界搜索监听器
 */
final class DistrictBoundaryListener implements OnGetDistricSearchResultListener {
    final YYNearbyActivity activity;
    final boolean showOverlay;

    DistrictBoundaryListener(YYNearbyActivity nearbyActivity, boolean showOverlay) {
        this.activity = nearbyActivity;
        this.showOverlay = showOverlay;
    }

    @Override
    public final void onGetDistrictResult(DistrictResult districtResult) {
        if (districtResult != null && activity.mBaiduMap != null) {
            List<List<LatLng>> polylines = districtResult.getPolylines();
            if (polylines != null && polylines.size() != 0) {
                Context context = this.activity;
                BaiduMap baiduMap = this.activity.mBaiduMap;
                if (context != null && !((baiduMap == null) | (polylines == null)) && polylines.size() != 0) {
                    List<LatLng> points = new ArrayList<>();
                    // The search starts from the first point of the first ring, so i starts at its
                    // index 0. Only a strictly greater longitude moves it, so on a tie the earlier
                    // point is kept.
                    LatLng easternmost = polylines.get(0).get(0);
                    int i = 0;
                    // 收集全部边界点，并记录最东端点的位置
                    for (List<LatLng> list : polylines) {
                        if (!(list == null || list.size() == 0)) {
                            for (LatLng point : list) {
                                points.add(point);
                                if (point.longitude > easternmost.longitude) {
                                    i = points.size() - 1;
                                    easternmost = point;
                                }
                            }
                        }
                    }
                    // 从最东端点开始绕行边界，再连接外围矩形，生成边界以外的遮罩多边形
                    List outline = new ArrayList();
                    // Rotation example: points A (lon 112.3), B (lon 112.6), C (lon 112.4) give i
                    // = 1, so the outline runs B, C, A.
                    outline.addAll(points.subList(i, points.size()));
                    outline.addAll(points.subList(0, i));
                    // A point just south of the start, then a run east to longitude 150, cuts a
                    // hairline slit out to a box spanning latitudes 10 to 60 and longitudes 60 to
                    // 150. The outline closes back at the start's latitude.
                    outline.add(new LatLng(((LatLng) outline.get(0)).latitude - 1.0E-8d, ((LatLng) outline.get(0)).longitude));
                    outline.add(new LatLng(((LatLng) outline.get(0)).latitude - 1.0E-8d, 150.0d));
                    outline.add(new LatLng(10.0d, 150.0d));
                    outline.add(new LatLng(10.0d, 60.0d));
                    outline.add(new LatLng(60.0d, 60.0d));
                    outline.add(new LatLng(60.0d, 150.0d));
                    outline.add(new LatLng(((LatLng) outline.get(0)).latitude, 150.0d));
                    baiduMap.addOverlay(new PolygonOptions().points(outline).stroke(new Stroke(1, context.getResources().getColor(R.color.map_overlay))).fillColor(context.getResources().getColor(R.color.map_overlay)));
                }
                if (this.showOverlay) {
                    MapUtils.zoomToFit(this.activity, this.activity.bmapView, this.activity.mBaiduMap, polylines);
                }
            }
        }
    }
}
