/*
 * Shows a Baidu map for one county. The map is set straight to a fixed center at zoom 4.5, then
 * animated to zoom 11.6 over 1200 ms. initData also starts a district boundary search, whose
 * listener receives this activity so the static drawDistrict can add a mask overlay from the
 * result. Seven fixed markers are then drawn. The map view's resume, pause and destroy are
 * forwarded from the activity's lifecycle, and the search object is destroyed before the map view.
 * The map click, marker and status listeners are registered but their bodies are empty.
 */
package com.rk.android.qingxu.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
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
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhzliActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mapView;


    /**
     * Assigned in initData; drawDistrict and drawMarkers both draw onto it.
     */
    BaiduMap baiduMap;

    /**
     * Kept as a field so onDestroy can release it.
     */
    private DistrictSearch districtSearch;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_zhzl;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("综合治理");
    }

    @Override
    protected final void initData() {
        // The map view's child at index 1 is hidden only when it is an ImageView or ZoomControls;
        // any other child type at that index stays visible.
        View invisibleBaiduLogo = mapView.getChildAt(1);
        if (invisibleBaiduLogo != null && (invisibleBaiduLogo instanceof ImageView || invisibleBaiduLogo instanceof ZoomControls)) {
            //不可见
            invisibleBaiduLogo.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);//隐藏比例尺
        mapView.showZoomControls(false);//隐藏缩放控件

        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(this);//监听地图状态
        baiduMap.setOnMarkerClickListener(this);//标注点击监听
        baiduMap.setOnMapClickListener(this);//地图点击监听

        baiduMap.setMyLocationEnabled(true);
        // Normal location mode with direction shown and the default location icon (null).
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // Zoom is clamped to 3 through 20; both the 4.5 starting zoom and the 11.6 target lie
        // inside this range.
        baiduMap.setMaxAndMinZoomLevel(20.0f, 3.0f);

        UiSettings mUiSettings = baiduMap.getUiSettings();
        //禁止指南针
        mUiSettings.setCompassEnabled(false);
        // 禁止旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        // 允许平移手势
        mUiSettings.setScrollGesturesEnabled(true);
        // 禁止倾斜手势
        mUiSettings.setOverlookingGesturesEnabled(false);
        // 设置缩放手势
        mUiSettings.setZoomGesturesEnabled(true);//true表示允许手势 false表示禁止手势

        // 中心点
        MapStatusUpdate centerUpdateNoAnim = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 4.5f);
        // The map is set instantly at zoom 4.5, and the animation below zooms to 11.6 on the same
        // center, giving a zoom-in effect on open.
        baiduMap.setMapStatus(centerUpdateNoAnim);

        // 中心点，动画
        MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 11.6f);
        baiduMap.animateMapStatus(centerUpdate, 1200);

        //显示地区
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new DistrictSearchListener(this));
        DistrictSearchOption districtSearchOption = new DistrictSearchOption();
        districtSearchOption.cityName("太原");
        districtSearchOption.districtName("清徐县");
        // The search runs asynchronously; its result arrives through the listener registered
        // above.
        districtSearch.searchDistrict(districtSearchOption);

        List<LatLng> markerData = new ArrayList<>();
        markerData.add(new LatLng(37.660160, 112.240372));
        markerData.add(new LatLng(37.579213, 112.288090));
        markerData.add(new LatLng(37.615810, 112.410547));
        markerData.add(new LatLng(37.642332, 112.366279));
        markerData.add(new LatLng(37.662902, 112.296139));
        markerData.add(new LatLng(37.678440, 112.285216));
        markerData.add(new LatLng(37.580586, 112.408248));
        drawMarkers(markerData);
    }

    /**
     * 绘制区县边界
     */
    static void drawDistrict(ZhzliActivity activity, DistrictResult result) {
        // A null or empty polyline list draws nothing, leaving the map without a mask.
        List<List<LatLng>> polylines = result.getPolylines();
        if (polylines != null && polylines.size() != 0) {
            MapUtils.addMaskOverlay(activity, activity.baiduMap, polylines);
        }
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void handleMessageEvent(MessageEvent msgEvent) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }


    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * 绘制Marker并刷新地图
     */
    private void drawMarkers(List<LatLng> latLngs) {
        // Clearing first removes every existing overlay, so repeated calls replace the markers
        // instead of adding duplicates.
        baiduMap.clear();
        List<OverlayOptions> markerOptions = new ArrayList<OverlayOptions>();
        for (int index = 0; index < latLngs.size(); index++) {
            // Each marker gets its own empty Bundle as extra info, and all markers share the
            // ic_zhzl icon.
            Bundle bundle = new Bundle();
            OverlayOptions markerOption = new MarkerOptions().position(latLngs.get(index)).extraInfo(bundle).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_zhzl));
            markerOptions.add(markerOption);
        }
        //在地图上显示所有标注
        baiduMap.addOverlays(markerOptions);
    }

    @OnClick({R.id.rlBack})
    public void doBack() {
        finishWithSlideOut();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView must be told about the activity's resume and pause to keep its rendering in
        // step.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The district search is released and nulled before the map view is destroyed; the super
        // call comes last.
        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }
}
