/*
 * Shows one task's position on a Baidu map and draws a driving route to it from the device's
 * current location. initViews starts LocationHelper and sets up the map. initListener then reads
 * the TaskInfo from the arguments, falling back to fixed default coordinates, moves the camera
 * there and drops a marker. Each location fix goes to onLocationReceived, which calls searchRoute.
 * searchRoute replaces the RoutePlanSearch and draws the first driving route with RouteOverlay.
 * The latitude and longitude fields are the shared destination, and onDestroyView releases the
 * search and the map and stops locating.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;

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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.rk.android.library.listener.LocationListener;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.overlay.BaseRouteOverlay;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.BaseFragment;

public class TaskLocationFragment extends BaseFragment implements LocationListener {


    /**
     * Assigned by TaskLocationFragment_ViewBinding, not in this class, so it is null until binding
     * has run.
     */
    @BindView(R.id.map)
    MapView mapView;

    /**
     * Set in setupListeners, so initListener and the route callback both depend on setupListeners
     * having run first.
     */
    private BaiduMap baiduMap;
    private UiSettings uiSettings;
    /**
     * Destination coordinates: written once in initListener and read as the route end in each
     * onLocationReceived call.
     */
    private double latitude, longitude;
    private TaskInfo taskInfo;
    private LocationHelper locationHelper;
    private RoutePlanSearch planSearch;

    @Override
    protected void initData() {

    }

    private void setupListeners() {
        // Hides the map view's child at index 1 only when it is an ImageView or ZoomControls; a
        // child of any other type, or no child, is left as it is.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        mapView.showScaleControl(true);
        mapView.showZoomControls(true);

        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //定位图层显示方式
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // Zoom is held between 3 and 20, and the 13.5 used in initListener falls inside that
        // range.
        baiduMap.setMaxAndMinZoomLevel(3f, 20f);

        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
    }

    @Override
    protected void onMessageEvent(MessageEvent messageEvent) {

    }

    @Override
    protected void initListener() {
        // Reads the TaskInfo that newInstance stored under "key_entity"; without it the marker and
        // route end use the fixed default point below.
        taskInfo = (TaskInfo) getArguments().getSerializable("key_entity");

        if (taskInfo != null) {
            latitude = taskInfo.getLatitude();
            longitude = taskInfo.getLongitude();
        } else {
            //默认坐标
            latitude = 37.612861;
            longitude = 112.414989;
        }

        // Animates to the destination at zoom 13.5 over 1200 ms; the marker below is added
        // straight away and does not wait for the animation.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13.5f);
        baiduMap.animateMapStatus(statusUpdate, 1200);
        LatLng latLng = new LatLng(latitude, longitude);
        // zIndex 1 and draggable(false) keep the task marker fixed at the destination; it uses the
        // same map_station drawable as RouteOverlay's start icon.
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .zIndex(1)
                .draggable(false);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_station);
        options.icon(bitmapDescriptor);
        options.animateType(MarkerOptions.MarkerAnimateType.grow);
        baiduMap.addOverlay(options);
    }

    @Override
    public void onLocationStart() {

    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        Log.e("定位",String.valueOf(bdLocation.getAddrStr()));
        // The fix is the route origin and the task point is the destination, so every new fix
        // starts a fresh driving search.
        searchRoute(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new LatLng(latitude, longitude));
    }

    @Override
    public void onLocationStop() {

    }


    @Override
    public void onDestroyView() {
        // The search is destroyed before mapView.onDestroy, and the field is nulled so a late
        // searchRoute call builds a new instance instead of reusing a destroyed one.
        if (planSearch != null) {
            planSearch.destroy();
            planSearch = null;
        }
        mapView.onDestroy();
        super.onDestroyView();
        // Locating is stopped only if the helper exists and reports it has started, so a view torn
        // down before initViews does not touch it.
        if (locationHelper != null && locationHelper.isStarted()) {
            locationHelper.stopLocating();
        }
    }

    /**
     * Puts the TaskInfo in the arguments Bundle so that initListener can read it back under
     * "key_entity".
     */
    public static TaskLocationFragment newInstance(TaskInfo taskInfo) {
        TaskLocationFragment gridMap = new TaskLocationFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_entity", taskInfo);
        gridMap.setArguments(args);
        return gridMap;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_location, container, false);
    }

    @Override
    protected void initViews(View view) {
        // Locating starts before setupListeners builds baiduMap, so a fix must not arrive before
        // initListener has run for the destination to be set.
        locationHelper = new LocationHelper(activity, this);
        locationHelper.startLocating();
        setupListeners();
    }

    private void searchRoute(LatLng start, LatLng end) {
        // Only one RoutePlanSearch is held at a time; the previous one is destroyed before its
        // replacement is created and given a listener.
        if (planSearch != null) {
            planSearch.destroy();
        }
        planSearch = RoutePlanSearch.newInstance();
        planSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult != null) {
                    // Any error code returns early without drawing, and a successful result with
                    // an empty route list only writes a log line.
                    if (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        return;
                    }
                    if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        return;
                    }
                    if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (drivingRouteResult.getRouteLines().size() > 0) {
                            // The overlay is registered as the map's marker click listener, draws
                            // the first route line and then zooms the camera so the whole route
                            // fits.
                            RouteOverlay routeOverlay = new RouteOverlay(baiduMap);
                            baiduMap.setOnMarkerClickListener(routeOverlay);
                            routeOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                            routeOverlay.addToMap();
                            routeOverlay.zoomToSpan();
                        } else {
                            Log.d("route result", "结果数<0");
                        }
                    }

                }
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        PlanNode startNode = PlanNode.withLocation(start);
        PlanNode endNode = PlanNode.withLocation(end);
        planSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
    }


    /**
     * BaseRouteOverlay subclass whose start marker uses the map_station drawable and whose
     * getEndIcon returns null.
     */
    private class RouteOverlay extends BaseRouteOverlay {

        public RouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_station);
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return null;
        }
    }
}
