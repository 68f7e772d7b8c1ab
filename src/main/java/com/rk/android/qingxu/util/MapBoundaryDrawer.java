/*
 * Draws filled boundary polygons on a Baidu map from a JSON asset. On the first call the static
 * list is empty, so the asset is parsed with Gson into response entries. Each entry becomes a
 * cached item holding its name, outline color, a translucent fill color and the coordinates of its
 * first ring; later calls skip parsing and reuse the list. Every call then adds one polygon
 * overlay for each cached item that has coordinates.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.rk.android.library.util.AssetReader;
import com.rk.android.qingxu.entity.MapBoundaryPointInfo;
import com.rk.android.qingxu.entity.MapBoundaryPointResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapBoundaryDrawer {
    /**
     * Static cache shared by all callers; drawBoundaries fills it only while it is empty and never
     * clears it, so it lasts as long as the class stays loaded.
     */
    public static final List<MapBoundaryPointInfo> boundaryPoints = new ArrayList<>();

    /**
     * 绘制边界
     */
    public static void drawBoundaries(Context context, BaiduMap baiduMap) {
        // Parsing happens only while the cache is empty, so the asset is read on the first call
        // and skipped after that.
        if (null == boundaryPoints || boundaryPoints.size() <= 0) {
            String boundaryJson = AssetReader.readAsset(context, "qingxu_points.json");
            // The asset must hold a JSON array of objects; each array element becomes one response
            // entry.
            MapBoundaryPointResp[] respArray = new Gson().fromJson(boundaryJson, MapBoundaryPointResp[].class);
            List<MapBoundaryPointResp> resp = Arrays.asList(respArray);

            if (null != resp && resp.size() > 0) {
                for (MapBoundaryPointResp respInfo : resp) {
                    // Entries without any boundary rings are dropped and never reach the cache.
                    if (null == respInfo || null == respInfo.getBoundary() || respInfo.getBoundary().size() <= 0) {
                        continue;
                    }
                    MapBoundaryPointInfo boundaryPointInfo = new MapBoundaryPointInfo();
                    boundaryPointInfo.setName(respInfo.getName());

                    String color = respInfo.getColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Example: "#FF8800" gives stroke "#FF8800" and fill "#33FF8800", which
                        // Color.parseColor reads as ARGB with alpha 0x33, about 20% opaque.
                        boundaryPointInfo.setColorStr(color);
                        // 填充色在"#"后插入 33 作为透明度
                        boundaryPointInfo.setColorFill(color.substring(0, 1) + "33" + color.substring(1));
                    }

                    List<List<List<Double>>> boundaryList = respInfo.getBoundary();
                    if (null != boundaryList && boundaryList.size() > 0) {
                        // Only the first ring of each boundary is used; this local hides the
                        // static cache of the same name inside this block, while the add at the
                        // end of the loop body targets the cache.
                        List<List<Double>> boundaryPoints = boundaryList.get(0);
                        List<LatLng> latLngs = new ArrayList<>();

                        for (int i = 0; i < boundaryPoints.size(); i++) {
                            List<Double> point = boundaryPoints.get(i);
                            // Any point without exactly two numbers is skipped; LatLng takes
                            // latitude first, so index 1 goes first and [112.3, 37.6] becomes
                            // LatLng(37.6, 112.3).
                            if (point.size() == 2) {
                                LatLng latLng = new LatLng(point.get(1), point.get(0));
                                latLngs.add(latLng);
                            }
                        }
                        boundaryPointInfo.setLatLngs(latLngs);
                    }
                    boundaryPoints.add(boundaryPointInfo);
                }
            }
        }
        // Runs on every call, whether the cache was just parsed or reused, so calling again on the
        // same map adds the overlays again; items with a null or empty point list add nothing.
        for (MapBoundaryPointInfo boundaryPoint : boundaryPoints) {
            if (null == boundaryPoint || null == boundaryPoint.getLatLngs() || boundaryPoint.getLatLngs().size() <= 0) {
                continue;
            }
            baiduMap.addOverlay(new PolygonOptions().points(boundaryPoint.getLatLngs())
                    .stroke(new Stroke(1, Color.parseColor(boundaryPoint.getColorStr())))
                    .fillColor(Color.parseColor(boundaryPoint.getColorFill())));
        }
    }
}
