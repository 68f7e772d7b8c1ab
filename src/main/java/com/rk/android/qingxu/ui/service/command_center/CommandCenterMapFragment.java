/*
 * Shows command-center tasks as markers on a Baidu map, with a mask drawn around a district
 * boundary. initData sets up the map, sends the first task request through resetState, and starts
 * a district search. The search result reaches showDistrictBoundary, which caches the boundary
 * polylines and draws the mask. Task results arrive as message events: event 7024 clears the map,
 * re-adds the cached mask and places one marker per task. The filter and paging buttons change
 * taskEndType or pageIndex and call resetState again to request a new page.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.CommandCenterSimpleLoader;
import com.rk.android.qingxu.util.MapUtils;
import com.rk.android.qingxu.entity.CommandCenter;
import com.rk.android.qingxu.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandCenterMapFragment extends BaseFragment implements View.OnClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivHB)
    ImageView ivHB;
    @BindView(R.id.ivCG)
    ImageView ivCG;
    @BindView(R.id.ivQT)
    ImageView ivQT;
    @BindView(R.id.ivWJ)
    ImageView ivWJ;
    @BindView(R.id.ivGG)
    ImageView ivGG;
    @BindView(R.id.ivJia)
    ImageView ivJia;
    @BindView(R.id.ivJian)
    ImageView ivJian;

    BaiduMap map;
    /**
     * Sent as the "type" query parameter; only event 7027 replaces it.
     */
    private String taskType = "10";
    /**
     * Sent as "taskEndtype". The default "2" matches the ivHB button, and each filter button
     * overwrites it.
     */
    private String taskEndType = "2";
    private DistrictSearch districtSearch;
    /**
     * Null until the district search returns a non-empty boundary. It is kept so the mask can be
     * redrawn after map.clear() wipes every overlay.
     */
    private List<List<LatLng>> districtPolylines;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.command_center_map_fragment, container, false);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        ivHB.setOnClickListener(this);
        ivCG.setOnClickListener(this);
        ivQT.setOnClickListener(this);
        ivWJ.setOnClickListener(this);
        ivGG.setOnClickListener(this);
        ivJia.setOnClickListener(this);
        ivJian.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // Sends the first request before the map is configured; resetState only builds and sends a
        // query and does not touch the map.
        resetState();
        // Hide the Baidu logo / built-in zoom controls
        View v2 = mapView.getChildAt(1);
        if (v2 != null &&
                (v2 instanceof ImageView || v2 instanceof ZoomControls)) {
            v2.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        map = mapView.getMap();
        map.setOnMapStatusChangeListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.setMyLocationEnabled(true);
        map.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.
                LocationMode.NORMAL, true, null));
        // Limits zoom to the range 3 (farthest out) to 20 (closest in).
        map.setMaxAndMinZoomLevel(20, 3);
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setScrollGesturesEnabled(true);
        settings.setOverlookingGesturesEnabled(false);
        settings.setZoomGesturesEnabled(true);
        // Jumps to zoom 4.5 at once, then animates to 11.6 around the same point over 1200 ms, so
        // the view opens with a zoom-in.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 4.5F);
        map.setMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 11.6F);
        map.animateMapStatus(mapStatusUpdate, 1200);
        // The listener is given this fragment; a non-empty boundary result is drawn by
        // showDistrictBoundary.
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new DistrictSearchListener(this));
        DistrictSearchOption districtSearchOption = new DistrictSearchOption()
                .cityName("太原")
                .districtName("清徐县");
        districtSearch.searchDistrict(districtSearchOption);
    }

    /**
     * Builds the task query from the current filters and page, with a fixed page size of 20. For
     * example, pressing ivCG and then ivJia sends type "10", taskEndtype "3" and page.pageNo "2".
     */
    private void resetState() {
        Map<String, String> map = new HashMap<>();
        map.put("type", taskType);
        map.put("page.pageNo", pageIndex + "");
        map.put("taskEndtype", taskEndType);
        map.put("beginTime", "");
        map.put("endTime", "");
        map.put("taskName", "");
        map.put("page.pageSize", "20");
        new CommandCenterSimpleLoader(activity, map).request();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgWhat()) {
            case 7024: {
                CommandCenter commandCenter = (CommandCenter) messageEvent.getMsgObj();
                if (null != commandCenter) {
                    // clear() removes the mask as well as the old markers, so the mask is added
                    // again first and stays under the new markers.
                    map.clear();
                    if (districtPolylines != null) {
                        MapUtils.addMaskOverlay(getActivity(), map, districtPolylines);
                    }
                    List<OverlayOptions> options = new ArrayList<>();
                    List<CommandCenter.DataBean.ResultBean> datas = commandCenter.getData().getResult();
                    // Builds one marker per task and adds them all in a single addOverlays call.
                    for (int i = 0; i < datas.size(); i++) {
                        CommandCenter.DataBean.ResultBean data = datas.get(i);
                        BitmapDescriptor bitmap;
                        // Picks the icon from the task's end type. Any value without its own case,
                        // such as "5", gets the same icon as "6".
                        switch (data.getTaskEndtype()) {
                            case "2":
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_hb);
                                break;
                            case "3":
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_cg);
                                break;
                            case "6":
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_qt);
                                break;
                            case "7":
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wj);
                                break;
                            case "8":
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_gg);
                                break;
                            default:
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_qt);
                                break;
                        }
                        // LatLng takes latitude first, so taskYaxes is used as latitude and
                        // taskXaxes as longitude.
                        LatLng latLng = new LatLng(data.getTaskYaxes(), data.getTaskXaxes());
                        Bundle bundle = new Bundle();
                        // The task id goes into the marker's extras, where onMarkerClick reads it
                        // back.
                        bundle.putString("key_entity", data.getTaskId());
                        OverlayOptions ooA = new MarkerOptions()
                                .position(latLng)
                                .extraInfo(bundle)
                                .icon(bitmap);
                        options.add(ooA);
                    }
                    map.addOverlays(options);
                }
                break;
            }
            case 7025:
                break;
            case 7027:
                // A new type starts again from page 1 and keeps the current taskEndType.
                taskType = (String) messageEvent.getMsgObj();
                pageIndex = 1;
                resetState();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The filter buttons reset to page 1, because the old page number may not exist under the
        // new filter. ivJia and ivJian move one page and keep the filter.
        switch (v.getId()) {
            case R.id.ivHB:
                taskEndType = "2";
                pageIndex = 1;
                resetState();
                break;
            case R.id.ivCG:
                taskEndType = "3";
                pageIndex = 1;
                resetState();
                break;
            case R.id.ivQT:
                taskEndType = "6";
                pageIndex = 1;
                resetState();
                break;
            case R.id.ivWJ:
                taskEndType = "7";
                pageIndex = 1;
                resetState();
                break;
            case R.id.ivGG:
                taskEndType = "8";
                pageIndex = 1;
                resetState();
                break;
            case R.id.ivJia:
                pageIndex += 1;
                resetState();
                break;
            case R.id.ivJian:
                // Stops the page from going below 1. At page 1 the button does nothing and sends
                // no request.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                    resetState();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is told about lifecycle changes only while the view is bound.
        if (mapView == null) {
            return;
        }
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView == null) {
            return;
        }
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The search is destroyed and its reference cleared before the map view, so nothing keeps
        // it after the view is gone.
        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reads the task id that handleMessageEvent stored on the marker and opens the details
        // screen with it. Returning true marks the click as handled.
        String entity = marker.getExtraInfo().getString("key_entity");
        Intent intent = new Intent();
        intent.putExtra("key_entity", entity);
        openActivity(CommandCenterDetailsActivity.class, intent);
        return true;
    }

    // Draws the district boundary once the district search has returned
    static void showDistrictBoundary(CommandCenterMapFragment fragment, DistrictResult result) {
        // Keeps the previous boundary when the result is null or empty, so the mask redrawn after
        // a data refresh is not lost.
        List<List<LatLng>> polylines = result.getPolylines();
        if (polylines != null && polylines.size() != 0) {
            fragment.districtPolylines = polylines;
            MapUtils.addMaskOverlay(fragment.getActivity(), fragment.map, polylines);
        }
    }
}
