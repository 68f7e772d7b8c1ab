/*
 * Shows a map centred on coordinates passed in the launching intent and marks them with a station
 * icon. Once the device position arrives through the LocationCallback, it starts a driving route
 * search from that position to the marked point. onCreate sets up the map, gestures and marker and
 * starts location updates. onLocation creates the route search, and onDestroy releases the
 * location helper, the search and the map view. Map view lifecycle calls are forwarded from
 * onResume, onPause and onDestroy.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.map.BaseMarkerOverlay;

public class MapActivity extends RKBaseActivity implements View.OnClickListener,
        LocationCallback {

    BaiduMap baiduMap;

    private MapView mapView;

    private UiSettings uiSettings;

    /**
     * Target coordinates read from the intent in onCreate; onLocation reuses them as the route's
     * destination.
     */
    private double latitude;

    private double longitude;

    private LocationHelper locationHelper;

    /**
     * Only created inside onLocation, so it stays null if no location ever arrives; onDestroy
     * checks for that.
     */
    private RoutePlanSearch mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_map);
        setupGestures();

        RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.rlBack);
        btnBack.setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("定位");

        // Location is requested before the map is set up; results come back to this activity
        // through onLocation.
        locationHelper = new LocationHelper(this, this);
        locationHelper.startLocating();

        mapView = (MapView) findViewById(R.id.map);
        // Hides the map view's second child when it is an ImageView or ZoomControls; any other
        // child type, or a map view with fewer than two children, is left alone.
        View child = mapView.getChildAt(1);
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(true);
        mapView.showZoomControls(true);
        baiduMap = mapView.getMap();
        // 显示定位图层
        baiduMap.setMyLocationEnabled(true);
        // 设置定位图层配置信息
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // 设置缩放级别
        baiduMap.setMaxAndMinZoomLevel(3.0f, 20.0f);

        uiSettings = baiduMap.getUiSettings();
        // 设置指南针显示
        uiSettings.setCompassEnabled(true);
        // 设置旋转手势可用
        uiSettings.setRotateGesturesEnabled(true);
        // 设置滑动手势可用
        uiSettings.setScrollGesturesEnabled(true);
        // 设置俯视手势可用
        uiSettings.setOverlookingGesturesEnabled(true);
        // 设置缩放手势可用
        uiSettings.setZoomGesturesEnabled(true);

        Intent intent = getIntent();
        // When the intent carries no coordinates, these fixed defaults are used for both the
        // camera target and the marker.
        latitude = intent.getDoubleExtra("Latitude", 37.612861);
        longitude = intent.getDoubleExtra("Longitude", 112.414989);

        // Animates the camera to the target at zoom 13.5 over 1200 ms; this level lies inside the
        // 3 to 20 range set above.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(latitude, longitude), 13.5f);
        baiduMap.animateMapStatus(mapStatusUpdate, 1200);

        LatLng latLng = new LatLng(latitude, longitude);

        // Fixed, non-draggable marker at the target with z-index 1, which grows in when added.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .zIndex(1).draggable(false);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_station));
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        baiduMap.addOverlay(markerOptions);
    }

    @Override
    public final void onLocation(BDLocation bdLocation) {
        Log.e("定位", String.valueOf(bdLocation.getAddrStr()));
        // The device position becomes the route start and the intent coordinates the route end,
        // despite the variable name startLatLng.
        LatLng myLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        LatLng startLatLng = new LatLng(latitude, longitude);
        // A search object is built on each location callback, and the field keeps the latest one
        // for onDestroy.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new MapRouteListener(this));
        PlanNode stNode = PlanNode.withLocation(myLatLng);
        PlanNode enNode = PlanNode.withLocation(startLatLng);
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    @Override
    public final void finishWithSlideOut() {
        this.finish();
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Marker overlay whose icon is the same station drawable used for the marker in onCreate; all
     * other overlay behaviour comes from BaseMarkerOverlay.
     */
    final class MarkerOverlay extends BaseMarkerOverlay {

        public MarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public final BitmapDescriptor getIcon() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.map_station);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates only if they are running and frees the route search only if one
        // was created, before the map view itself is destroyed.
        if (locationHelper != null && locationHelper.isStarted()) {
            locationHelper.stopLocating();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        mapView.onDestroy();
    }
}
