/*
 * Map helpers built on the Baidu map SDK that work on lists of LatLng rings. loadQingxuPoints
 * parses one boundary ring from an asset file. zoomToFit animates the camera so that every point
 * of every ring is in view. addMaskOverlay draws one large filled polygon with a hole shaped like
 * the boundary, so everything outside the boundary is shaded. Callers pass the rings to the other
 * two methods wrapped in an outer list.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class MapUtils {

    /**
     * 自适应范围
     */
    public static void zoomToFit(Context context, MapView mapView, BaiduMap mBaiduMap, List<List<LatLng>> listLatLngs) {
        // Any null argument or an empty outer list makes this a no-op. Inner lists that are null
        // or empty are skipped below.
        if (context == null || mapView == null || mBaiduMap == null
                || listLatLngs == null || listLatLngs.size() == 0) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (List<LatLng> list : listLatLngs) {
            if (list != null && list.size() != 0) {
                latLngs.addAll(list);
            }
        }

        // Returns when every inner list was null or empty, so the bounds builder is never built
        // from zero points.
        if (latLngs.size() == 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder = builder.include(latLng);
        }

        // The bounds are fitted into the MapView's current width and height in pixels.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                mapView.getWidth(), mapView.getHeight());

        // Animates over 1200 milliseconds instead of jumping.
        mBaiduMap.animateMapStatus(status, 1_200);
    }

    /**
     * 从 assets 加载边界经纬度坐标
     */
    public static List<LatLng> loadQingxuPoints(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("qingxu_points.txt");
            // The buffer is sized by available() and filled by a single read call. The bytes are
            // decoded with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String source = new String(buffer);
            if (TextUtils.isEmpty(source)) {
                return null;
            } else {
                // The expected format is "lng,lat" pairs separated by semicolons. For example,
                // "1.5,2.5;3.5,4.5" yields LatLng(2.5, 1.5) and LatLng(4.5, 3.5).
                String[] values = source.split(";");
                if (values.length == 0) {
                    return null;
                } else {
                    List<LatLng> list = new ArrayList<>();
                    for (String value : values) {
                        if (!TextUtils.isEmpty(value)) {
                            String[] temps = value.split(",");
                            // Entries without exactly one comma are skipped silently. A
                            // non-numeric field throws, and the whole load then returns null
                            // through the catch.
                            if (temps.length == 2) {
                                // Longitude comes first in the file, so the second field becomes
                                // the latitude.
                                list.add(new LatLng(Double.parseDouble(temps[1]),
                                        Double.parseDouble(temps[0])));
                            }
                        }
                    }
                    return list;
                }
            }
        } catch (Exception e) {
            // Read or parse failures are logged and fall through to return null. An input whose
            // entries are all skipped returns an empty list instead, so callers see both outcomes.
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * 加载蒙层
     */
    public static void addMaskOverlay(Context context, BaiduMap mBaiduMap, List<List<LatLng>> list) {
        if (context == null || mBaiduMap == null || list == null || list.size() == 0) {
            return;
        }

        List<LatLng> allPoints = new ArrayList<>();
        // While flattening all rings into allPoints, the loop tracks the easternmost point (the
        // largest longitude) and its position in index. Seeding latLng from list.get(0).get(0)
        // requires the first ring to be non-null and non-empty.
        int index = 0;
        LatLng latLng = list.get(0).get(0);
        for (List<LatLng> ll : list) {
            if (ll != null && ll.size() != 0) {
                for (LatLng l : ll) {
                    allPoints.add(l);
                    if (l.longitude > latLng.longitude) {
                        latLng = l;
                        index = allPoints.size() - 1;
                    }
                }
            }
        }

        /*构建多边形坐标集合*/
        List<LatLng> points = new ArrayList<>();
        // Rotates the flattened boundary so that it starts at the easternmost point. For example,
        // A, B, C with C easternmost (index 2) become C, A, B.
        points.addAll(allPoints.subList(index, allPoints.size()));
        points.addAll(allPoints.subList(0, index));
        // After the boundary, a seam runs east from just below the start point to longitude 150.
        // It then goes around the rectangle spanning latitude 10 to 60 and longitude 60 to 150,
        // and returns west along the start latitude. The 1e-8 offset keeps the outgoing seam apart
        // from that return edge. The result is a single polygon that covers the rectangle minus
        // the boundary area.
        points.add(new LatLng(points.get(0).latitude - 1e-8, points.get(0).longitude));
        points.add(new LatLng(points.get(0).latitude - 1e-8, 150));
        points.add(new LatLng(10, 150));
        points.add(new LatLng(10, 60));
        points.add(new LatLng(60, 60));
        points.add(new LatLng(60, 150));
        points.add(new LatLng(points.get(0).latitude, 150));

        /*设置多边形*/
        PolygonOptions polygonOption = new PolygonOptions().points(points)
                .stroke(new Stroke(1, context.getResources().getColor(R.color.map_overlay)))
                .fillColor(context.getResources().getColor(R.color.map_overlay));
        // Each call adds a new overlay. Nothing here removes a mask added by an earlier call.
        mBaiduMap.addOverlay(polygonOption);
    }

}
