/*
 * Shows task events on a map for the business type passed in the "bussType" extra. onCreate binds
 * the buttons, limits the map to scroll and zoom gestures, and fills the status grid's list; it
 * then calls loadData. loadData clears the map, starts the district boundary search and sends an
 * event request whose replies come back on handler. The static helpers let the handler and
 * listener objects reach this screen's map to draw the boundary and markers, or to start a
 * background heat map build. Markers carry their TaskInfo under "entity_key", which onMarkerClick
 * reads to request task details. resetMap clears the districtSearched and loading flags that the
 * loading methods check.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.request2.EventMapLoader;
import com.rk.android.qingxu.request2.TaskDetailsRequest;
import com.rk.android.qingxu.ui.view.EventMapInfoView;
import com.rk.android.qingxu.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: TaskFenbuActivity
 * Description:分布
 */
public class TaskFenbuActivity extends RKBaseActivity
        implements View.OnClickListener ,
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener,
        EventMapInfoView.EventInfoListener{
    ProgressBar progressBar;
    ImageView locationButton;
    private ImageView satelliteButton;
    private ImageView normalMapButton;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private MapView mapView;
    HeatMap heatMap;
    BaiduMap baiduMap;
    private GridView paramGrid;
    EventMapInfoView eventInfoView;
    /**
     * Set to the clicked marker's position just before a task detail request is made for it;
     * onMarkerClick does not read it again.
     */
    LatLng markerPosition;
    //初始化通信类
    Handler handler;
    /**
     * True once a boundary search has been issued; resetMap clears it, so the next loadData
     * searches again.
     */
    private boolean districtSearched;
    /**
     * Kept so the previous search can be destroyed before a new one is created, and again in
     * onDestroy.
     */
    private DistrictSearch mDistrictSearch;
    ParamAdapter2 paramAdapter;
    private String bussType;
    /**
     * Set true after an event request is sent; resetMap clears it.
     */
    boolean loading = false;
    /**
     * Holds the eight fixed status entries added in onCreate, and is passed by reference to
     * paramAdapter.
     */
    List<ParamInfo> paramList = new ArrayList<>();
    /**
     * Read by getEventPositions, which needs each element's getLat and getLon to parse as doubles.
     */
    List<EventNew> eventList = new ArrayList<>();
    int pageSize = 2;
    /**
     * Set true in onDestroy only when mapView was still present, just before the map view is
     * destroyed.
     */
    boolean destroyed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_fenbu_map);
        setupGestures();
        initStatusBarView();
        // Created before the adapter because ParamAdapter2 takes the handler in its constructor.
        handler = new TaskFenbuHandler(this);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rlBack);
        rl_back.setOnClickListener(this);
        TextView maintitle = (TextView) findViewById(R.id.tvTitle);
        maintitle.setText("事件分布");
        locationButton = (ImageView) findViewById(R.id.ivLocation);
        locationButton.setOnClickListener(this);
        satelliteButton = (ImageView) findViewById(R.id.ivWx);
        satelliteButton.setOnClickListener(this);
        normalMapButton = (ImageView) findViewById(R.id.ivPt);
        normalMapButton.setOnClickListener(this);
        zoomInButton = (ImageView) findViewById(R.id.ivZoomIn);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = (ImageView) findViewById(R.id.ivZoomOut);
        zoomOutButton.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        paramGrid = (GridView) findViewById(R.id.gvParam);
        paramAdapter = new ParamAdapter2(this, paramList, handler);
        paramGrid.setAdapter(paramAdapter);
        paramGrid.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.locationProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.location_loading);
        bussType = getIntent().getStringExtra("bussType");
        // Codes "0" to "7" are added in order; only code "2" is built with 1 as its third
        // argument, and the rest with 0.
        paramList.add(new ParamInfo("0", "待上报", 0));
        paramList.add(new ParamInfo("1", "待派遣", 0));
        paramList.add(new ParamInfo("2", "待处理", 1));
        paramList.add(new ParamInfo("3", "待核查", 0));
        paramList.add(new ParamInfo("4", "待结案", 0));
        paramList.add(new ParamInfo("5", "待确认", 0));
        paramList.add(new ParamInfo("6", "待认领", 0));
        paramList.add(new ParamInfo("7", "已结案", 0));
        // This is the same list object the adapter was built with; setting it again and notifying
        // redraws the grid with the entries just added.
        paramAdapter.setParamList(paramList);
        paramAdapter.notifyDataSetChanged();
        // 隐藏地图上的缩放控件
        View zoomView = mapView.getChildAt(1);
        // Only child index 1 is checked, and it is hidden only if it is an ImageView or
        // ZoomControls, so a different child layout leaves it visible.
        if (zoomView instanceof ImageView || zoomView instanceof ZoomControls) {
            zoomView.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        //地图状态改变监听
        baiduMap.setOnMapStatusChangeListener(this);
        //maker的监听事件
        baiduMap.setOnMarkerClickListener(this);
        //点击地图
        baiduMap.setOnMapClickListener(this);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL , true , null);
        baiduMap.setMyLocationConfigeration(myLocationConfiguration);
        // 设置地图缩放级别
        baiduMap.setMaxAndMinZoomLevel(20 , 3);
        // 禁用地图指南针
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        // Rotation and tilt gestures are off, so gestures can only scroll and zoom the map.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        // Starts zoomed out at 4.5 on the same point that searchDistrictBoundary later zooms to
        // 11.6 over 1200 ms.
        MapStatusUpdate mapStatusZoom = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989) , 4.5f);
        baiduMap.animateMapStatus(mapStatusZoom);
        // Runs while normalMapButton is still unselected, so the map type is set and the button is
        // marked.
        showNormalMap();
        loadData();
    }

    //查询太原市清徐县的行政区域边界
    final void searchDistrictBoundary() {
        // Issues at most one search between resetMap calls.
        if (districtSearched) {
            return;
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(37.612861, 112.414989), 11.6f);
        baiduMap.animateMapStatus(mapStatusUpdate, 1200);
        // 创建DistrictSearch实例
        if (mDistrictSearch != null) {
            mDistrictSearch.destroy();
        }
        // Each search gets a fresh instance and a TaskFenbuDistrictListener, which receives the
        // result.
        mDistrictSearch=DistrictSearch.newInstance();
        mDistrictSearch.setOnDistrictSearchListener(new TaskFenbuDistrictListener(this));
        DistrictSearchOption districtSearchOption=new DistrictSearchOption();
        districtSearchOption.cityName("太原");
        districtSearchOption.districtName("清徐县");
        // 发起请求
        mDistrictSearch.searchDistrict(districtSearchOption);
        // Set right after the request is sent, whether or not the search later returns a boundary.
        districtSearched = true;
    }

    //加载事件相关信息
    private void loadData() {
        // resetMap runs first, removing the info window and overlays and clearing districtSearched
        // and loading, so each call redraws from an empty map.
        resetMap();
        searchDistrictBoundary();
        if (loading) {
            return;
        }
        // With no network, a toast is shown and no request is sent, but the map has already been
        // cleared and the boundary search started.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            return;
        }

        // handler is null after onDestroy, and then this message is skipped.
        if (handler != null) {
            Message msg = new Message();
            msg.what = 10007;
            handler.sendMessage(msg);
        }

        // The request is tied to bussType from the intent, and its results come back through
        // handler.
        EventMapLoader requestTask = new EventMapLoader(this, handler, bussType);
        requestTask.requestEventMap();
        loading = true;
    }


    //获取事件点位置
    final List<LatLng> getEventPositions() {
        // A parse failure ends the whole loop, so only the points before the bad entry are
        // returned; for events with lat "37.6" and then "abc", the list holds one point.
        List<LatLng> markerPoints = new ArrayList<>();
        try {
            for (int i = 0; i < eventList.size(); i++) {
                double lat = Double.parseDouble(eventList.get(i).getLat());
                double lng = Double.parseDouble(eventList.get(i).getLon());
                LatLng latLng = new LatLng(lat, lng);
                markerPoints.add(latLng);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return markerPoints;
    }

    //重置地图
    final void resetMap() {
        // Also re-enables both zoom buttons, which onClick may have disabled at a zoom limit.
        districtSearched = false;
        loading = false;
        zoomInButton.setEnabled(true);
        zoomOutButton.setEnabled(true);
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            baiduMap.clear();
        }
    }

    private void showNormalMap() {
        // The button's selected state serves as the record of the current map type, so a repeat
        // tap does nothing.
        if (baiduMap == null || normalMapButton.isSelected()) {
            return;
        }
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        normalMapButton.setSelected(true);
        satelliteButton.setSelected(false);
    }

    //maker点点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (baiduMap == null) {
            return false;
        }
        // Any open info window is hidden before the marker is checked, even when the click ends up
        // returning false.
        baiduMap.hideInfoWindow();

        if (marker == null) {
            return false;
        }
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo == null) {
            return false;
        }
        // Markers built by addTaskMarker carry a TaskInfo under this key; a marker without one
        // returns false.
        TaskInfo taskInfo = (TaskInfo) extraInfo.getSerializable("entity_key");
        if (taskInfo == null) {
            return false;
        }

        markerPosition = marker.getPosition();

        TaskDetailsRequest eventRequest = new TaskDetailsRequest(this, handler, taskInfo.getEventId());
        eventRequest.requestTaskDetails();

        // Returning true marks the click as consumed.
        return true;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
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

    //Map点击事件
    @Override
    public void onMapClick(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }
        baiduMap.hideInfoWindow();
    }

    //核心事件点击事件
    @Override
    public void onClick(View v) {
        // Any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.ivLocation:
                // The locate button reloads everything: the map is cleared, and the boundary
                // search and event request are repeated.
                loadData();
                break;
            case R.id.ivWx:
                // Mirrors showNormalMap: the selected state of the satellite button blocks a
                // repeat switch.
                if (baiduMap == null || satelliteButton.isSelected()) {
                    return;
                }
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                satelliteButton.setSelected(true);
                normalMapButton.setSelected(false);
                break;
            case R.id.ivPt:
                showNormalMap();
                break;
            case R.id.ivZoomIn:
                if (baiduMap == null) {
                    return;
                }
                MapStatusUpdate zoomIn = MapStatusUpdateFactory.zoomIn();
                baiduMap.animateMapStatus(zoomIn);
                //是否是最大
                boolean maxZoom = baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel() - 1;
                // The zoom is compared with the max minus one; with the limits 20 and 3 set in
                // onCreate, a zoom of 19 or more disables this button.
                if (maxZoom) {
                    zoomInButton.setEnabled(false);
                }
                // Each zoom-in re-enables zoom out if it was disabled.
                if (!zoomOutButton.isEnabled()) {
                    zoomOutButton.setEnabled(true);
                }
                break;
            case R.id.ivZoomOut:
                if (baiduMap == null) {
                    return;
                }
                MapStatusUpdate zoomOut = MapStatusUpdateFactory.zoomOut();
                baiduMap.animateMapStatus(zoomOut);
                boolean minZoom = baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel() + 1;
                // A zoom of 4 or less (the minimum of 3 plus one) disables zoom out.
                if (minZoom) {
                    zoomOutButton.setEnabled(false);
                }
                if (!zoomInButton.isEnabled()) {
                    zoomInButton.setEnabled(true);
                }
                break;
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public final void finishWithSlideOut() {
        // Finishes first and then applies the slide-out animation; both the back bar and the back
        // key take this path.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
     finishWithSlideOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null after onDestroy, and this check stops the lifecycle calls from using it
        // then.
        if (mapView == null) {
            return;
        }
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView == null) {
            return;
        }
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled so that code which checks handler, such as loadData, stops posting to it.
        handler = null;
        // The search is released and the field cleared, so it is not destroyed a second time.
        if (mDistrictSearch != null) {
            mDistrictSearch.destroy();
            mDistrictSearch = null;
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView == null) {
            return;
        }
        destroyed = true;
        // The field is nulled after onDestroy, so onResume and onPause skip the map view from then
        // on.
        mapView.onDestroy();
        mapView = null;
    }

    //在后台线程中生成热力图
    static void startHeatMapThread(TaskFenbuActivity activity) {
        // The thread receives both the activity and a TaskFenbuHeatMapHandler built on it.
        TaskFenbuHeatMapHandler callback = new TaskFenbuHeatMapHandler(activity);
        new HeatMapBuildThread(activity, callback).start();
    }

    //在地图上添加带帧动画的任务点标记
    static void addTaskMarker(TaskFenbuActivity activity, TaskInfo info, int zIndex) {
        // No marker is added for a null info or when either coordinate is exactly 0.0; a task at
        // latitude 37.6 and longitude 0.0 gets no marker.
        if (info != null && 0.0 != info.getLatitude() && 0.0 != info.getLongitude()) {
            LatLng position = new LatLng(info.getLatitude(), info.getLongitude());
            MarkerOptions options = new MarkerOptions().position(position).zIndex(zIndex).draggable(false);
            // Four frames cycled with period 10 make up the animated icon.
            ArrayList<BitmapDescriptor> icons = new ArrayList<>();
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion1));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion2));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion3));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion4));
            options.icons(icons);
            options.period(10);
            Bundle bundle = new Bundle();
            // Read back by onMarkerClick to request details for this task.
            bundle.putSerializable("entity_key", info);
            options.extraInfo(bundle);
            options.animateType(MarkerOptions.MarkerAnimateType.grow);
            // Uses activity.baiduMap directly, so the map must still exist when this is called.
            activity.baiduMap.addOverlay(options);
        }
    }

    //绘制行政区域边界
    static void drawDistrictBoundary(TaskFenbuActivity activity, DistrictResult result) {
        List<List<LatLng>> polylines = result.getPolylines();
        // A null or empty polyline list adds nothing.
        if (polylines != null && polylines.size() != 0) {
            MapUtils.addMaskOverlay(activity, activity.baiduMap, polylines);
        }
    }
}
