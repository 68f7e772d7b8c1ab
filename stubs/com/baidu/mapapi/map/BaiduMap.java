// Stand-in for the Baidu Map SDK map controller (the SDK is native and online): keeps the camera,
// the overlays, the heat map and the info window of its MapView, and tells the listeners of each
// camera change (as the SDK does once the map has loaded and after each move) and of each tap.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /**
         * This stub never calls it, since it shows no POIs, while the SDK calls it when a map POI
         * is tapped.
         */
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    HeatMap heatMap;
    InfoWindow infoWindow;
    int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private float minZoom = 4, maxZoom = 21;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options)
            added.add(addOverlay(option));
        return added;
    }

    public void addHeatMap(HeatMap heatMap) {
        this.heatMap = heatMap;
        view.invalidate();
    }

    public void clear() {
        overlays.clear();
        heatMap = null;
        hideInfoWindow();
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (infoWindow != null)
            view.removeView(infoWindow.view);
        infoWindow = null;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, 0);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, 300);
    }

    /**
     * The duration is ignored, so the camera jumps at once, while the SDK animates the move over
     * durationMs.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        MapStatus next = update.apply(status);
        status = new MapStatus(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        view.requestLayout();
        view.invalidate();
        notifyStatusChanged();
    }

    void notifyStatusChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    // All three callbacks fire together once the change is done, while the SDK
                    // reports start, then changes during the move, then finish.
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The body is empty, so no location layer ever appears, unlike the SDK, which draws one from
     * the location data it is given once enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * This is ignored, since no location layer is drawn here.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on the map view: the top-most marker under it, else the map itself. */
    void onTap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds(view).contains(x, y)) {
                if (markerClickListener != null)
                    markerClickListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
        if (mapClickListener != null)
            mapClickListener.onMapClick(fromScreen(x, y));
    }

    // Web Mercator: the world is 256 * 2^zoom pixels wide, the camera target sits in the view's centre.
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double scale() {
        return 256 * Math.pow(2, status.zoom);
    }

    PointF toScreen(LatLng point) {
        return new PointF((float) (view.getWidth() / 2.0 + (worldX(point.longitude) - worldX(status.target.longitude)) * scale()),
                (float) (view.getHeight() / 2.0 + (worldY(point.latitude) - worldY(status.target.latitude)) * scale()));
    }

    LatLng fromScreen(float x, float y) {
        double wx = worldX(status.target.longitude) + (x - view.getWidth() / 2.0) / scale();
        double wy = worldY(status.target.latitude) + (y - view.getHeight() / 2.0) / scale();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }
}
