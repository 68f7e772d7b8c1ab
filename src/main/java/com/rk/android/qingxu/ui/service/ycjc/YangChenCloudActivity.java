/*
 * Map screen that plots monitoring stations around 清徐县 on a Baidu map, with a grid of selectable
 * parameters. initViews wires the buttons and adapter, and initData configures the map and calls
 * loadData. loadData resets flags and overlays, flies the camera to the district, and requests the
 * parameter list and the station ranking list. The static helpers take the activity as their first
 * argument, so code outside the class can draw markers, refresh the info window, show the district
 * boundary or fill the grid. The flags regionLocated and wuRanRequested let the fly-to and the
 * ranking request run once per reset, although onMapStatusChangeFinish retries both after every
 * camera move.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.util.MapUtils;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.environment.BigMapActivity;
import com.rk.android.qingxu.ui.service.ycjc.view.YangChenMapInfoView;
import com.rk.android.qingxu.ui.view.BiaozhunMapOverlayView;
import com.rk.android.qingxu.ui.view.MapOverlayView;
import com.rk.android.qingxu.ui.view.YcFenBuView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YangChenCloudActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    GridView paramGrid;
    YangChenMapInfoView mapInfoView;

    private MapView mapView;
    private DistrictSearch districtSearch;
    //百度地图实例
    BaiduMap baiduMap;
    /**
     * This field is static, so it is not tied to one instance, and onDestroy sets it back to null.
     */
    public static YcFenBuView fenBuView;

    private ImageView zoomInButton;
    private ImageView zoomOutButton;

    ImageView locationButton;
    private ImageView satelliteButton;
    private ImageView normalMapButton;
    ProgressBar locationProgress;

    /**
     * This list is shared with paramAdapter, and updateParamGrid refills the same list in place
     * instead of replacing it.
     */
    List<ParamInfo> paramList = new ArrayList<>();
    //站点列表
    List<ZhanDianDetail> stationList = new ArrayList<>();

    ParamAdapter2 paramAdapter;

    /**
     * The field starts as "综合指数", but initViews switches it to "PM10". addStationMarker compares
     * it with station signal codes, and updateParamGrid compares it with display names.
     */
    String selectedParamCode = "综合指数";

    private boolean regionLocated; // 区域是否已经定位
    Handler handler19;
    /**
     * With 1, locateRegion uses zoom 11.6; any other value gives 13.5.
     */
    int mapZoomMode = 1; // 地图缩放模式
    /**
     * The flag is set right after the ranking request is sent, and resetState or
     * clearWuRanRequested clears it, so repeated map moves don't resend the request.
     */
    boolean wuRanRequested; // 是否已请求污染排名
    boolean paramRequestPending;

    /**
     * Holds the position of the last clicked marker; refreshInfoWindow needs it to reopen the
     * window at the same spot.
     */
    LatLng markerLatLng;

    private int minLevel = 0;
    private int defaultLevel = 1;
    /**
     * rankTypeCode 6 and selectedLevel 1 are sent as the rank type and level of the ranking
     * request.
     */
    private int rankTypeCode = 6;
    private int selectedRankType = rankTypeCode;
    private int selectedLevel = defaultLevel;

    /**
     * These static forwarders let code outside the class reach the private marker methods, with
     * the activity passed in.
     */
    static void drawStationMarker(YangChenCloudActivity activity, ZhanDianDetail detail, int rank, int itemType, String paramCode) {
        activity.addStationMarker(detail, rank, itemType, paramCode);
    }

    static void drawRankMarkers(YangChenCloudActivity activity, List list, String paramCode) {
        activity.addRankMarkers(list, paramCode);
    }

    /**
     * Clears the flag and always returns false.
     */
    static boolean clearParamRequestPending(YangChenCloudActivity activity) {
        activity.paramRequestPending = false;
        return false;
    }

    /**
     * Clearing wuRanRequested lets the next onMapStatusChangeFinish or loadData send the ranking
     * request again; the method always returns false.
     */
    static boolean clearWuRanRequested(YangChenCloudActivity activity) {
        activity.wuRanRequested = false;
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_yangchen_cloud;
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void initViews() {

        // The handler is created before the adapter, which receives it as a constructor argument.
        handler19 = new YangChenCloudHandler(this);

        locationButton = findViewById(R.id.ivLocation);
        locationButton.setOnClickListener(this);
        satelliteButton = findViewById(R.id.ivWx);
        satelliteButton.setOnClickListener(this);
        normalMapButton = findViewById(R.id.ivPt);
        normalMapButton.setOnClickListener(this);
        zoomInButton = findViewById(R.id.ivZoomIn);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = findViewById(R.id.ivZoomOut);
        zoomOutButton.setOnClickListener(this);
        ImageView ivToBig = findViewById(R.id.ivToBig);
        ivToBig.setOnClickListener(this);


        mapView = this.findViewById(R.id.bmapView);

        locationProgress = findViewById(R.id.locationProgress);
        ProgressUtil.applyIndeterminateDrawable(this, locationProgress, R.drawable.location_loading);

        paramGrid = findViewById(R.id.gvParam);

        paramAdapter = new ParamAdapter2(this, paramList, handler19);
        paramGrid.setAdapter(paramAdapter);
        // This overrides the field default, so the first rendering filters stations by PM10
        // signals.
        selectedParamCode = "PM10";
    }

    @Override
    protected final void initData() {

        //隐藏地图上第二个子控件（图片或缩放控件）
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);//是否显示比例尺控件
        mapView.showZoomControls(false);//不显示缩放控件

        // baiduMap must be assigned before setNormalMapType and loadData, which both use it;
        // setNormalMapType does nothing while it is null.
        baiduMap = mapView.getMap();
        // 设置地图状态监听器
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        //启用地图定位图层
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // Sets the zoom range to 3 through 20; onMapStatusChangeFinish and the zoom buttons
        // compare the current zoom against these limits.
        baiduMap.setMaxAndMinZoomLevel(20.0F, 3.0F);
        //设置手势事件

        UiSettings mUiSettings = baiduMap.getUiSettings();

        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setZoomGesturesEnabled(true);

        // Applies the normal map type once, because normalMapButton starts unselected.
        setNormalMapType();

        loadData();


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
        if (mapStatus == null)
            return;

        // The button states are set from the settled zoom, which corrects any guess made in
        // onClick while the animation ran: at 20 zoom-in is disabled, and at 3 zoom-out is
        // disabled.
        if (baiduMap != null) {
            //控制放大按钮状态
            if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel())//限制放大等级
                zoomInButton.setEnabled(false);//禁用
            else
                zoomInButton.setEnabled(true);

            //控制缩小按钮状态
            if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel())//最大为20，最小能缩小到3
                zoomOutButton.setEnabled(false);
            else
                zoomOutButton.setEnabled(true);

        }
        // Both calls run after every camera move, but regionLocated and wuRanRequested guard them,
        // so only the first move after a reset does any work. The fly-to animation started by
        // locateRegion also ends up here.
        locateRegion();

        requestWuRanData();

    }

    /**
     * Flies the camera to the fixed district center over 1200 ms and starts a district search for
     * its boundary; the two branches differ only in zoom. For example, mapZoomMode 1 gives
     * newLatLngZoom at (37.612861, 112.414989) with zoom 11.6.
     */
    final void locateRegion() {

        if (regionLocated)
            return;

        //在地图上显示清徐区域
        LatLng qingXuZhenDian = new LatLng(37.612861, 112.414989);
        if (mapZoomMode == 1) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(qingXuZhenDian, 11.6f);
            baiduMap.animateMapStatus(update, 1200);

            searchDistrict("清徐县");
            regionLocated = true;
        } else {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(qingXuZhenDian, 13.5f);
            baiduMap.animateMapStatus(update, 1200);

            searchDistrict("清徐县");

            regionLocated = true;
        }
    }

    /**
     * Sends message 10007 to handler19 when it exists, then sends the ranking request with rank
     * type 6, level 1 and "140121"; ZhanDianListCallback handles the reply. The flag is set as
     * soon as the request is queued, not when the reply arrives, so a second call before the reply
     * is skipped.
     */
    private void requestWuRanData() {
        if (wuRanRequested)
            return;
        if (handler19 != null) {
            Message message = new Message();
            message.what = 10007;

            handler19.sendMessage(message);
        }

        new RetrofitUtil_String(this, false).sendRequest(
                RequestUtil.getInstance().requestService().create(RequestServiceYc.class).getWuRanList(
                        UserPrefs.getMobile(), String.valueOf(rankTypeCode), "" + selectedLevel, "140121"),
                new ZhanDianListCallback(this));
        // paramRequestPending is cleared here and in resetState, and clearParamRequestPending does
        // the same from outside the class.
        paramRequestPending = false;
        wuRanRequested = true;
    }

    /**
     * Keeps at most one DistrictSearch alive by destroying the previous one before creating a new
     * one, and results go to DistrictResultCallback. The argument is used as the district name
     * inside the city 太原.
     */
    private void searchDistrict(String districtCode) {
        {
            if (districtSearch != null)
                districtSearch.destroy();
            DistrictSearch mDistrictSearch = DistrictSearch.newInstance();
            districtSearch = mDistrictSearch;
            // 地图搜索监听
            mDistrictSearch.setOnDistrictSearchListener(new DistrictResultCallback(this));
            DistrictSearchOption districtSearchOption = new DistrictSearchOption().cityName("太原").districtName(districtCode);
            mDistrictSearch.searchDistrict(districtSearchOption);
        }
    }

    /**
     * Any open window is hidden first, so a click on a marker without a bundle or entity just
     * closes the window and returns false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (baiduMap == null)
            return false;
        //每次点击地图覆盖物的时候都要先销毁一下弹窗
        baiduMap.hideInfoWindow();

        if (marker == null)
            return false;

        // The bundle and its type and entity_key entries are the ones that addStationMarker
        // writes.
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null)
            return false;

        ZhanDianDetail zhanDianDetailEntity = (ZhanDianDetail) bundle.getSerializable("entity_key");
        if (zhanDianDetailEntity == null)
            return false;


        markerLatLng = marker.getPosition();

        int type = bundle.getInt("type");

        // The view is built on the first click only, so its type and parameter code come from that
        // click; later clicks just rebind the detail with the current selectedParamCode.
        if (mapInfoView == null)
            mapInfoView = new YangChenMapInfoView(this, handler19, type, selectedParamCode);

        //数据内容
        mapInfoView.bindDetail(zhanDianDetailEntity, selectedParamCode);


        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow infowindow = new InfoWindow(mapInfoView, markerLatLng, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));

        //显示InfoWindow
        baiduMap.showInfoWindow(infowindow);

        // Returning true marks the click as handled once the window is shown.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (baiduMap == null)
            return;

        // A tap on empty map closes the station window.
        baiduMap.hideInfoWindow();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            //地图放大按钮
            case R.id.ivZoomIn://放大
                if (baiduMap != null) {
                    // The zoom read right after animateMapStatus may still be the value before the
                    // animation, so the check uses max minus 1: at 19 a zoom-in heads for 20 and
                    // the button is disabled at once.
                    MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
                    baiduMap.animateMapStatus(msu);
                    //控制放大缩小按钮状态
                    if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel() - 1) {
                        zoomInButton.setEnabled(false);
                    }
                    if (!zoomOutButton.isEnabled())
                        zoomOutButton.setEnabled(true);
                }
                break;
            case R.id.ivZoomOut://缩小
                if (baiduMap != null) {

                    // This mirrors zoom-in: at 4 a zoom-out heads for 3, so zoom-out is disabled
                    // and zoom-in is re-enabled.
                    MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
                    baiduMap.animateMapStatus(msu);
                    //控制放大缩小按钮状态
                    if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel() + 1)
                        zoomOutButton.setEnabled(false);
                    if (!zoomInButton.isEnabled())
                        zoomInButton.setEnabled(true);
                }
                break;
            case R.id.ivLocation:
                // The location button reloads everything, including re-centering on the district.
                loadData();
                break;
            case R.id.ivWx:
                //防止重复查看同一个类型的卫星图
                if (baiduMap != null && !satelliteButton.isSelected()) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    satelliteButton.setSelected(true);
                    normalMapButton.setSelected(false);
                }
                break;
            case R.id.ivPt:
                setNormalMapType();
                break;
            case R.id.ivToBig:
                launchPage(BigMapActivity.class);
                break;
        }
    }

    /**
     * Order matters here: resetState clears the flags and overlays that locateRegion and
     * requestWuRanData check, so both run again. In between, the parameter-list request with "6"
     * is sent, and ParamListCallback2 handles it.
     */
    void loadData() {


        resetState();
        locateRegion();

        new RetrofitUtil_String(this, false).sendRequest(
                RequestUtil.getInstance().requestService().create(RequestServiceYc.class).paramNewList("6"),
                new ParamListCallback2(this));

        requestWuRanData();


    }

    private void setNormalMapType() {
        // Does nothing when the normal map is already shown, which mirrors the satellite branch in
        // onClick.
        if (baiduMap == null || normalMapButton.isSelected())
            return;

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        normalMapButton.setSelected(true);
        satelliteButton.setSelected(false);
    }

    /**
     * Also clears every overlay, including the district boundary and the station markers, so a
     * reload starts from an empty map.
     */
    final void resetState() {
        wuRanRequested = false;
        paramRequestPending = false;

        regionLocated = false;
        // Both zoom buttons are re-enabled, and onMapStatusChangeFinish sets their real state
        // after the next camera move.
        zoomInButton.setEnabled(true);
        zoomOutButton.setEnabled(true);

        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            baiduMap.clear();  //clear all overlays on map
        }
    }

    /**
     * Does nothing for a null or empty list, and each station's index becomes its rank. When
     * handler19 exists, drawing is deferred as message 10005 with obj set to the station, arg1 to
     * the index and arg2 to 3; otherwise addStationMarker runs directly. After onDestroy handler19
     * is null, so the direct path is taken.
     */
    private void addRankMarkers(List<ZhanDianDetail> zhanDianDetailList, String selectedParamCode) {
        if (zhanDianDetailList == null || zhanDianDetailList.size() == 0)
            return;

        for (int j = 0; j < zhanDianDetailList.size(); j++) {
            ZhanDianDetail t = zhanDianDetailList.get(j);
            if (handler19 == null)
                addStationMarker(t, j, 3, selectedParamCode);
            else {
                Message message = new Message();
                message.what = 10005;
                message.obj = t;
                message.arg1 = j;
                message.arg2 = 3;
                handler19.sendMessage(message);
            }
        }
    }

    /**
     * Draws a station only if it is online and carries the selected parameter. "AQI" and "综合指数"
     * match every station; any other selection needs a signal whose paramCode equals it, so with
     * "PM10" a station with only SO2 and NO2 signals is skipped. Stations of type 1 or 2 use
     * BiaozhunMapOverlayView as the icon and all others use MapOverlayView, and both get the
     * Bundle that onMarkerClick reads back.
     */
    private void addStationMarker(ZhanDianDetail detailEntity, int rank, int itemType, String selectedParamCode) {
        //从detail中取得点位参数信息
        List<JcParam> zhanDianParamDetails = detailEntity.getSignalList();
        boolean showBatteryInMap = false;
        if (selectedParamCode.equals("AQI") || selectedParamCode.equals("综合指数"))
            showBatteryInMap = true;
        else {
            if (zhanDianParamDetails.size() > 0) {
                for (int p = 0; p < zhanDianParamDetails.size(); p++) {
                    JcParam myDetail = zhanDianParamDetails.get(p);
                    if (selectedParamCode.equals(myDetail.getParamCode())) {
                        showBatteryInMap = true;
                    }
                }
            }
        }
        if (!showBatteryInMap) {
            return;
        }

        if (detailEntity.getOnLineState() == 0)// 不显示离线站点
            return;

        // 使设备位置偏上
        double offsetX = 0.0d;
        // Only item types other than 3 are shifted, and offsetX is added to latitude, so 37.600
        // becomes 37.606. addRankMarkers always passes 3, so its markers sit at the exact
        // position.
        if (itemType != 3)
            offsetX = 0.006d;

        //判断站点类型，类型为1或2时使用标准站图标
        if (detailEntity.getType() == 2 || detailEntity.getType() == 1) {
            LatLng ll = new LatLng(detailEntity.getLatitude() + offsetX, detailEntity.getLongitude());

            // zIndex is the list index, so stations later in the list get higher z-indices than
            // earlier ones.
            OverlayOptions marker = new MarkerOptions().position(ll).zIndex(rank).draggable(false);
            //item图标
            BiaozhunMapOverlayView mapOverlayView = new BiaozhunMapOverlayView(this, selectedParamCode, detailEntity);


            //将itemView渲染成bitmap图片，用做Marker的图标
            ((MarkerOptions) marker).icon(BitmapDescriptorFactory.fromView(mapOverlayView));

            //附加信息
            Bundle bundle = new Bundle();
            // These keys must stay in step with onMarkerClick, which reads type and entity_key.
            bundle.putInt("type", itemType);
            bundle.putSerializable("entity_key", detailEntity);
            ((MarkerOptions) marker).extraInfo(bundle);


            ((MarkerOptions) marker).animateType(MarkerOptions.MarkerAnimateType.grow);

            //将marker添加到地图
            baiduMap.addOverlay(marker);
        } else {
            LatLng ll = new LatLng(detailEntity.getLatitude() + offsetX, detailEntity.getLongitude());

            OverlayOptions marker = new MarkerOptions().position(ll).zIndex(rank).draggable(false);
            //item图标
            MapOverlayView mapOverlayView = new MapOverlayView(this, selectedParamCode, detailEntity);


            //将itemView渲染成bitmap图片，用做Marker的图标
            ((MarkerOptions) marker).icon(BitmapDescriptorFactory.fromView(mapOverlayView));

            //附加信息
            Bundle bundle = new Bundle();
            // Uses the same keys as the standard-station branch above.
            bundle.putInt("type", itemType);
            bundle.putSerializable("entity_key", detailEntity);
            ((MarkerOptions) marker).extraInfo(bundle);


            ((MarkerOptions) marker).animateType(MarkerOptions.MarkerAnimateType.grow);

            //将marker添加到地图
            baiduMap.addOverlay(marker);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded only while the view still exists, because
        // onDestroy sets it to null.
        if (mapView == null)
            return;
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView == null)
            return;
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // handler19 is set to null so addRankMarkers and requestWuRanData stop posting to it. The
        // location layer is turned off and the district search is destroyed before the MapView.
        handler19 = null;
        fenBuView = null;

        if (baiduMap != null) baiduMap.setMyLocationEnabled(false);

        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }

        if (mapView == null)
            return;

        // mapView.onDestroy runs last and the field is set to null, so any later onResume or
        // onPause returns early.
        mapView.onDestroy();
        mapView = null;
    }

    // 用新的站点数据刷新当前显示的信息窗口
    static void refreshInfoWindow(YangChenCloudActivity activity, ZhanDianDetail detail) {
        // This runs only after a marker has been clicked, because onMarkerClick sets markerLatLng
        // and mapInfoView. The window is hidden, rebound and shown again at the same spot and
        // offset as in onMarkerClick.
        if (activity.baiduMap != null && activity.mapInfoView != null && activity.markerLatLng != null) {
            activity.baiduMap.hideInfoWindow();
            activity.mapInfoView.bindDetail(detail, activity.selectedParamCode);
            activity.baiduMap.showInfoWindow(new InfoWindow(activity.mapInfoView, activity.markerLatLng,
                    -activity.getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
        }
    }

    static void redrawStations(YangChenCloudActivity activity) {
        // Goes through addRankMarkers, so it inherits the empty-list check and the handler
        // deferral.
        activity.addRankMarkers(activity.stationList, activity.selectedParamCode);
    }

    // 在地图上绘制区域边界
    static void showDistrictBoundary(YangChenCloudActivity activity, DistrictResult result) {
        List<List<LatLng>> polylines = result.getPolylines();
        // A result without polylines leaves the map unchanged; otherwise MapUtils.addMaskOverlay
        // receives every polyline.
        if (polylines != null && polylines.size() != 0) {
            MapUtils.addMaskOverlay(activity, activity.baiduMap, polylines);
        }
    }

    // 排序参数列表并标记当前选中的参数
    static void updateParamGrid(YangChenCloudActivity activity, List<ParamInfo> list) {
        // An empty result keeps the previous grid contents.
        if (list.size() == 0) {
            return;
        }
        // The list is sorted with ParamComparator before it is copied into the adapter's list.
        Collections.sort(list, new ParamComparator());
        activity.paramList.clear();
        activity.paramList.addAll(list);
        for (int index = 0; index < activity.paramList.size(); index++) {
            // Selection is matched against display names, not codes: with "PM10" only an entry
            // whose display name is "PM10" gets selectType 1. No entry is set back to unselected
            // here.
            if (activity.selectedParamCode.equals(activity.paramList.get(index).getDisplayName())) {
                activity.paramList.get(index).setSelectType(1);
            }
        }
        // The column count is half the number of parameters rounded up, which gives two rows: 7
        // parameters give 4 columns, and 8 also give 4.
        activity.paramGrid.setNumColumns((activity.paramList.size() + 1) / 2);
        activity.paramAdapter.setParamList(activity.paramList);
        activity.paramAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {

    }
}
