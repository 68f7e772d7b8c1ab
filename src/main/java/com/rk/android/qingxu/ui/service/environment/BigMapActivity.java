/*
 * Shows air-monitoring stations as markers on a Baidu map that is centred on a fixed point, with a
 * county boundary mask drawn from a district search. onCreate configures the map and ends in
 * loadStations. loadStations clears the map, asks ParamListTask2 for the parameter list and starts
 * a WuRanListTask station request; both tasks are given the activity's handler. The station lists
 * gkStations, bzStations and wgStations are merged by refreshStations according to the three show
 * flags and then drawn by addStationMarkers. The requestInFlight flag stops a second station
 * request from starting while one is outstanding, and resetMap or resetMapState clears it. The
 * package-level static helpers let other code end a request, restore the filters, clear the
 * markers or close the bubble without touching private fields.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.ParamListTask2;
import com.rk.android.qingxu.request2.WuRanListTask;
import com.rk.android.qingxu.ui.view.BiaozhunMapOverlayView;
import com.rk.android.qingxu.ui.view.FenBuView;
import com.rk.android.qingxu.ui.view.MapInfoOtherView;
import com.rk.android.qingxu.ui.view.MapInfoView;
import com.rk.android.qingxu.ui.view.MapOverlayView;
import com.rk.android.qingxu.util.MapUtils;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境的整个地区的监测点BigMapActivity
 */

public class BigMapActivity extends RKBaseActivity implements View.OnClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    // 地图信息卡视图
    MapInfoView stationInfoView;
    // 地图点击选中的点
    LatLng selectedMarkerPosition;
    // 监测站集合
    private List<ZhanDianDetail> selectedStations = new ArrayList<ZhanDianDetail>();
    // 地图初始化
    boolean mapReady = false;
    // 普通监测站点标记是否显示
    boolean normalLoaded = false;
    // 禁用自动加载,解决重复绘制监测点
    boolean suppressAutoLoad = false;
    // 普通监测站点标记是否完成
    boolean loadingNormal = false;
    // 超标站点状态是否完成
    boolean otherLoaded = false;
    // 监测参数集合
    List<ParamInfo> paramList = new ArrayList<ParamInfo>();
    // 百度地图
    private MapView mapView;
    /**
     * Holds the one live district search; searchDistrict destroys the previous instance before it
     * creates a new one, and onDestroy destroys it and sets it to null.
     */
    private DistrictSearch districtSearch;
    // 定位
    ImageView locationButton;
    // 进度
    ProgressBar locationProgress;
    // 卫星地图
    private ImageView satelliteButton;
    // 普通地图
    private ImageView normalMapButton;
    // 放大按钮
    private ImageView zoomInButton;
    // 缩小按钮
    private ImageView zoomOutButton;
    //数据提示
    LinearLayout mapTipLayout;

    // 百度地图
    BaiduMap baiduMap;
    // 显示参数
    String selectedParam = "综合指数";

    // 异常结构块
    private RelativeLayout abnormalLayout;
    // 监测参数信息数据适配器
    ParamAdapter2 paramAdapter;
    // 分割线
    private View dividerView;
    // 异常
    private ImageView abnormalIcon;
    // 国控
    private RelativeLayout gkLayout;
    // 补充
    private RelativeLayout bzLayout;
    // 网格
    private RelativeLayout wgLayout;

    // 页面加载ui显示
    Handler handler;
    // 国控图片显示
    private ImageView gkIcon;
    // 补充图片显示
    private ImageView bzIcon;
    // 网格图片显示
    private ImageView wgIcon;
    // 是否显示国控数据
    private boolean showGk = true;
    // 是否显示补充数据
    private boolean showBz = true;
    // 是否显示网格数据
    private boolean showWg = true;
    // 加载多个参数框
    GridView paramGrid;
    // 重新定位开关
    private boolean centerSet = false;
    // 用户默认值
    private int defaultType = 0;
    // 用户正常情况需要显示的类型
    private int initialType = 1;
    // 请求参数类型 1
    int typeAll = 1;
    // 请求参数的类型 3
    private int typeNormal = 3;
    // 请求参数的类型 4
    private int typeAbnormal = 4;
    // 请求参数的类型 7
    private int typeWg = 7;
    // 请求参数的类型 6
    private int typeSpecial = 6;
    //当前请求参数类型
    int currentType = typeAll;
    // 页面创建数据请求地图数据
    int requestLevel = initialType;
    // 国控点位
    List<ZhanDianDetail> gkStations = new ArrayList<ZhanDianDetail>();
    // 补充点位
    List<ZhanDianDetail> bzStations = new ArrayList<ZhanDianDetail>();
    // 网格点位
    List<ZhanDianDetail> wgStations = new ArrayList<ZhanDianDetail>();

    // 地图缩放模式
    int zoomLevelMode = 1;
    // 站点请求是否进行中
    boolean requestInFlight = false;

    /**
     * Builds the screen in a fixed order: views and listeners, the default parameter chosen by
     * user type, map settings, then the first load. For user type code "2", selectedParam becomes
     * PM2.5, the tip layer stays hidden and currentType becomes typeSpecial, so loadStations takes
     * the special-station branch. Every other user gets 综合指数 with the tip shown and currentType
     * typeAll.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_map);
        setupGestures();
        initStatusBarView();
        // The handler must exist before the adapter is built, because the adapter receives it, and
        // before loadStations, whose tasks post to it.
        handler = new BigMapMessageHandler(this);
        // 返回
        ((LinearLayout) findViewById(R.id.llBackLayout)).setOnClickListener(this);
        // 定位
        locationButton = (ImageView) findViewById(R.id.ivLocation);
        locationButton.setOnClickListener(this);
        // 卫星图显示
        satelliteButton = (ImageView) findViewById(R.id.ivWx);
        satelliteButton.setOnClickListener(this);
        // 普通地图显示
        normalMapButton = (ImageView) findViewById(R.id.ivPt);
        normalMapButton.setOnClickListener(this);
        // 放大图
        zoomInButton = (ImageView) findViewById(R.id.ivZoomIn);
        zoomInButton.setOnClickListener(this);
        // 缩放图
        zoomOutButton = (ImageView) findViewById(R.id.ivZoomOut);
        zoomOutButton.setOnClickListener(this);
        // 地图
        mapView = (MapView) findViewById(R.id.bmapView);
        // 获取地图位置进度
        locationProgress = (ProgressBar) findViewById(R.id.locationProgress);
        ProgressUtil.applyIndeterminateDrawable(this, locationProgress, R.drawable.location_loading);
        //提示的数据层
        mapTipLayout = (LinearLayout) findViewById(R.id.llMapTip);
        // 初始化数据显示
        mapTipLayout.setVisibility(View.GONE);
        // 超标显示块
        abnormalLayout = (RelativeLayout) findViewById(R.id.rlYiChang);
        abnormalLayout.setOnClickListener(this);
        // 切割
        dividerView = findViewById(R.id.dividerView);
        // 超标块图标
        abnormalIcon = (ImageView) findViewById(R.id.ivYiChang);
        // 国控块
        gkLayout = (RelativeLayout) findViewById(R.id.rlGk);
        gkLayout.setOnClickListener(this);
        // 补充块
        bzLayout = (RelativeLayout) findViewById(R.id.rlBZ);
        bzLayout.setOnClickListener(this);
        // 网格块
        wgLayout = (RelativeLayout) findViewById(R.id.rlWG);
        wgLayout.setOnClickListener(this);
        gkIcon = (ImageView) findViewById(R.id.ivGk);
        bzIcon = (ImageView) findViewById(R.id.ivBZ);
        wgIcon = (ImageView) findViewById(R.id.ivWG);

        paramGrid = (GridView) findViewById(R.id.gvParam);
        // The adapter is given the same paramList object that updateParamList later clears and
        // refills.
        paramAdapter = new ParamAdapter2(this, paramList, handler);
        paramGrid.setAdapter(paramAdapter);

        // 按用户类型选择默认显示参数
        if (UserPrefs.getUserTypeCode().equals("2")) {
            mapTipLayout.setVisibility(View.GONE);
            selectedParam = "PM2.5";
        } else {
            selectedParam = "综合指数";
            //提示数据
            mapTipLayout.setVisibility(View.VISIBLE);
        }

        //取消放大缩放按钮
        View zoom = mapView.getChildAt(1);
        // Only the map view's child at index 1 is checked, and it is hidden only when it is an
        // image or a zoom control; the built-in scale and zoom controls are switched off
        // separately just below.
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // 地图显示
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 初始化样式
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        // NORMAL mode with direction shown and a null icon, so the SDK's default location icon is
        // used.
        baiduMap.setMyLocationConfigeration(config);
        // 设置缩放的级别,最大和最小级别
        baiduMap.setMaxAndMinZoomLevel(20.0f, 3.0f);
        //获取控制设置
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false); // 隐藏指南针
        uiSettings.setRotateGesturesEnabled(false); // 禁用旋转手势
        uiSettings.setScrollGesturesEnabled(true); // 启用拖拽功能
        uiSettings.setOverlookingGesturesEnabled(false); // 禁用俯视手势
        uiSettings.setZoomGesturesEnabled(true); // 启用缩放手势
        // 切换到普通地图
        switchToNormalMap();
        // This runs after the map is set up and before loadStations, so the first load already
        // uses type 6 for this user type.
        if (UserPrefs.getUserTypeCode().equals("2")) {
            // 该用户类型只请求类型6的站点
            currentType = typeSpecial;
        }
        // The icons start visible to match showGk, showBz and showWg, which all start true.
        gkIcon.setVisibility(View.VISIBLE);
        bzIcon.setVisibility(View.VISIBLE);
        wgIcon.setVisibility(View.VISIBLE);
        // The first load; resetMap inside it also sets centerSet to false, so the map animates to
        // the county centre.
        loadStations();
    }

    /** 关闭页面 */
    @Override
    public final void finishWithSlideOut() {
        finish();
    }

    /**
     * 销毁 清空数据
     */
    @Override
    protected void onDestroy() {
        // Setting handler to null makes every later handler != null check skip its message;
        // addStationMarkers then draws markers directly instead.
        super.onDestroy();
        handler = null;
        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }
        // The location layer is switched off before the map view is destroyed, and nothing here
        // runs once mapView is null.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView == null)
            return;
        mapView.onDestroy();
        mapView = null;
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The map view follows the activity's pause and resume only while it has not been
        // destroyed.
        if (mapView == null)
            return;
            mapView.onPause();
        }

    /**
     * 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView == null)
            return;
            mapView.onResume();
    }

    /**
     * 刷新站点
     */
    final void refreshStations() {
        // Always appends the shown groups in the order grid, supplement, national; the nested
        // branches give the same result as three separate checks. With 2 grid, 1 supplement and 3
        // national stations all shown, the indices are 0–1, 2 and 3–5, so national markers get the
        // highest z-index. The map is not cleared here; each caller runs resetMap first.
        selectedStations.clear();
        if (showWg) {
            //网格 显示
            selectedStations.addAll(wgStations);
            if (showBz) {
                //补充和网格显示
                selectedStations.addAll(bzStations);
                if (showGk) {
                    //网格、补充、国控显示
                    selectedStations.addAll(gkStations);
                }
            } else {
                //显示国控
                if (showGk) {
                    selectedStations.addAll(gkStations);
                }
            }

        } else {
            if (showBz) {
                //显示补充
                selectedStations.addAll(bzStations);
                if (showGk) {
                    //显示国控
                    selectedStations.addAll(gkStations);
                }
            } else {
                if (showGk) {
                    //显示国控
                    selectedStations.addAll(gkStations);
                }

            }

        }
        // Markers are drawn from the cached lists only; no network request is made.
        addStationMarkers(selectedStations, selectedParam);
    }

    /**
     * 站点标记显示
     * @param stationList  站点集合
     * @param selectedParam 参数
     */
    void addStationMarkers(List<ZhanDianDetail> stationList, String selectedParam) {
        // A null or empty list draws nothing and leaves the map as it was.
        if (stationList == null || stationList.size() == 0) {
            return;
        }
        ZhanDianDetail entity;
        for (int i = 0; i < stationList.size(); i++) {
            entity = stationList.get(i);
            // Once the handler is null, the marker is drawn on the spot with marker type 1, which
            // means no latitude offset.
            if (handler == null) {
                addStationMarker(entity, i, 1, selectedParam);
                continue;
            }
            // Otherwise each station goes to the handler as message 10005, with the station in
            // obj, its list position in arg1 and 0 in arg2.
            Message message = new Message();
            message.what = 10005;
            message.obj = entity;
            message.arg1 = i;
            message.arg2 = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * 重置地图并加载参数和站点数据
     */
    private void loadStations() {
        // Reset comes first so that the request flags are false and centerSet is false;
        // moveToCenter can then animate and search the boundary again.
        resetMap();
        moveToCenter();
        String typeName = currentType + "";
        // 判断网络状态
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(this.getString(R.string.str_connectivity_failed));
            // 刷新界面
            if (handler != null) {
                Message message = new Message();
                message.what = 6002;
                handler.sendMessage(message);
            }
        } else {// 加载参数[最新数据]
            // The parameter request uses the current type as a string; for example, type 6 is sent
            // as "6".
            new ParamListTask2(this, false, handler, typeName).requestParams();
        }
        // 加载地图数据  参数[监测类型 地图等级]
        if (currentType == typeAll) {
            loadNormalStations();
        } else if (currentType == typeNormal) {
            loadNormalStations();
        } else if (currentType == typeAbnormal) {
            loadNormalStations();
        } else if (currentType == typeSpecial) {
            loadSpecialStations();
        } else if (currentType == typeWg) {
            loadNormalStations();
        }
    }

    /**
     * 重置地图状态
     */
    final void resetMap() {
        // Clears every request flag, including requestInFlight, so the next load is not skipped.
        // centerSet is also cleared, so the next moveToCenter recentres the map.
        mapReady = false;
        normalLoaded = false;
        suppressAutoLoad = false;
        loadingNormal = false;
        otherLoaded = false;
        requestInFlight = false;
        // 重新锁定一次地图
        centerSet = false;
        // 初始化地图放大按钮
        zoomInButton.setEnabled(true);
        zoomOutButton.setEnabled(true);
        // clear removes every overlay, the boundary mask included; moveToCenter, which each caller
        // runs next, searches the district again to redraw the mask.
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            baiduMap.clear();
        }
    }

    /**
     * 给站点添加一个标记
     * @param entity
     *            站点实体
     * @param index
     *            叠加层Z索引
     * @param type
     *            标记类型
     * @param param
     *            监测参数
     */
    final void addStationMarker(ZhanDianDetail entity, int index, int type, String param) {
        // A station is drawn for AQI and 综合指数 without further checks; for any other parameter, its
        // signal list must hold an entry whose code equals the parameter. This branch expects
        // getSignalList to return a non-null list.
        List<JcParam> jcParamList = entity.getSignalList();
        boolean needDraw = false;
        if (param.equals("AQI") || param.equals("综合指数")) {
            needDraw = true;
        } else {
            if (jcParamList.size() > 0) {
                for (int i = 0; i < jcParamList.size(); i++) {
                    JcParam sdjcs = jcParamList.get(i);
                    if (param.equals(sdjcs.getParamCode())) {
                        needDraw = true;
                        break;
                    }
                }
            }
        }
        if (!needDraw) {
            return;
        }
        // Stations whose online state is 0 are never drawn, whatever the parameter.
        if (entity.getOnLineState() == 0) {
            return;
        }

        // 不同标记需要不同的坐标偏移量
        // 类型1不需要偏移
        double delta = 0.006;
        if (type == 1) {
            delta = 0;
        }

        // The three branches differ only in the icon view: station types 2 and 1 use
        // BiaozhunMapOverlayView and all others use MapOverlayView. Each marker stores the marker
        // type under "type" and the station under "entity_key", and onMarkerClick reads both back.
        if (entity.getType() == 2) {
            // 经纬度放入对象
            LatLng ll = new LatLng(entity.getLatitude() + delta, entity.getLongitude());
            // 标记配置，覆盖物配置类
            MarkerOptions markerOpt = new MarkerOptions().position(ll).zIndex(index).draggable(false);
            // 标记图标，站点标记，监测参数，站点详情
            markerOpt.icon(BitmapDescriptorFactory.fromView(new BiaozhunMapOverlayView(this, param, entity)));
            // 标记额外信息
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("type", type);
            extraInfo.putSerializable("entity_key", entity);
            markerOpt.extraInfo(extraInfo);
            markerOpt.animateType(MarkerOptions.MarkerAnimateType.grow);
            this.baiduMap.addOverlay(markerOpt);
        } else if (entity.getType() == 1) {
            LatLng ll = new LatLng(entity.getLatitude() + delta, entity.getLongitude());
            MarkerOptions markerOpt = new MarkerOptions().position(ll).zIndex(index).draggable(false);
            markerOpt.icon(BitmapDescriptorFactory.fromView(new BiaozhunMapOverlayView(this, param, entity)));
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("type", type);
            extraInfo.putSerializable("entity_key", entity);
            markerOpt.extraInfo(extraInfo);
            markerOpt.animateType(MarkerOptions.MarkerAnimateType.grow);
            this.baiduMap.addOverlay(markerOpt);
        } else {
            LatLng ll = new LatLng(entity.getLatitude() + delta, entity.getLongitude());
            MarkerOptions markerOpt = new MarkerOptions().position(ll).zIndex(index).draggable(false);
            markerOpt.icon(BitmapDescriptorFactory.fromView(new MapOverlayView(this, param, entity)));
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("type", type);
            extraInfo.putSerializable("entity_key", entity);
            markerOpt.extraInfo(extraInfo);
            markerOpt.animateType(MarkerOptions.MarkerAnimateType.grow);
            this.baiduMap.addOverlay(markerOpt);
        }
    }

    /**
     * 切换到普通地图
     */
    private void switchToNormalMap() {
        // Does nothing when the normal map is already selected; in onCreate it is not yet
        // selected, so the map type is set there.
        if (baiduMap == null || normalMapButton.isSelected())
            return;
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        normalMapButton.setSelected(true);
        satelliteButton.setSelected(false);
    }

    /**
     * 地图状态变化结束
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Sets both zoom buttons from the finished zoom level; with the limits of 20 and 3 set in
        // onCreate, zoom 20 disables zoom-in and zoom 3 disables zoom-out.
        if (status == null)
            return;
            // 地图级别
        if(baiduMap != null){
            if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel()) {
                zoomInButton.setEnabled(false);
            } else {
                zoomInButton.setEnabled(true);
            }
            if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel()) {
                zoomOutButton.setEnabled(false);
            } else {
                zoomOutButton.setEnabled(true);
            }
        }
        // 移动地图的中心
        moveToCenter();
        // Every finished map movement reloads stations unless suppressAutoLoad is set; typeWg has
        // no branch here, so type 7 does not reload on movement. A reload still returns early
        // while requestInFlight is true.
        if (currentType == typeAll && !suppressAutoLoad) {
            loadNormalStations();
        } else if (currentType == typeNormal && !suppressAutoLoad) {
            loadNormalStations();
        } else if (currentType == typeAbnormal && !suppressAutoLoad) {
            loadNormalStations();
        } else if (currentType == typeSpecial && !suppressAutoLoad) {
            loadSpecialStations();
        }
    }

    /**
     * 地图状态变化中
     */
    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * 地图状态开始变化
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    /**
     * 移动地图
     */
    final void moveToCenter() {
        // Runs once per reset. With zoomLevelMode at its initial value of 1, the map animates to
        // zoom 11.6 over 1200 ms, and any other value uses 13.5. Both branches search the district
        // again and set centerSet.
        if (centerSet)
            return;
        LatLng latlng1 = new LatLng(37.612861, 112.414989);
        if (zoomLevelMode == 1) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(latlng1, 11.6f);
            baiduMap.animateMapStatus(msu, 1200);
            searchDistrict("清徐县");
            centerSet = true;
        } else {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(latlng1, 13.5f);
            baiduMap.animateMapStatus(msu, 1200);
            searchDistrict("清徐县");
            centerSet = true;
        }
    }

    /**
     * 地图加载站点
     */
    private void loadNormalStations() {
        // An outstanding request blocks a new one; the flag is cleared by resetMap or
        // resetMapState.
        if (requestInFlight)
            return;
        // When offline, the handler gets message 10010 and the method returns before the flags are
        // set, so a later call may try again.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(this.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message message = new Message();
                message.what = 10010;
                handler.sendMessage(message);
            }
            return;
        }
        // Message 10007 is posted before the request starts.
        if (handler != null) {
            Message message = new Message();
            message.what = 10007;
            handler.sendMessage(message);
        }
        // 加载监测站 监测类型 地图等级 监测参数
        new WuRanListTask(this, handler, typeNormal + "", requestLevel + "").load();
        requestInFlight = true;
        loadingNormal = true;
        // Only this loader makes the tip layer clickable, which is what the llMapTip case handles.
        mapTipLayout.setOnClickListener(this);

    }

    /**
     * 地图加载别的点
     */
    private void loadSpecialStations() {
        // Same guard and offline path as loadNormalStations, but it requests typeSpecial ("6"),
        // clears otherLoaded and removes the tip's click listener, so the tip cannot be tapped
        // away in this mode.
        if (requestInFlight)
            return;
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(this.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message message = new Message();
                message.what = 10010;
                handler.sendMessage(message);
            }
            return;
        }
        if (handler != null) {
            Message message = new Message();
            message.what = 10007;
            handler.sendMessage(message);
        }
        // 加载监测站实体
        new WuRanListTask(this, handler, "" + typeSpecial, requestLevel + "").load();
        otherLoaded = false;
        requestInFlight = true;
        mapTipLayout.setOnClickListener(null);
    }

    /**
     * 搜索
     * @param name
     *            区县名字
     */
    private void searchDistrict(String name) {
        // The city name is fixed to 太原 and only the district name varies; the result goes to a new
        // BigMapDistrictResultListener bound to this activity.
        if (districtSearch != null) {
            districtSearch.destroy();
        }
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new BigMapDistrictResultListener(this));
        districtSearch.searchDistrict(new DistrictSearchOption().cityName("太原").districtName(name));
    }

    /**
     * 点击 监测类型  站点详情
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any open bubble is hidden before the clicked marker is checked. Returning false means no
        // bubble was shown: the map is missing, or the marker has no extra info or stored station.
        if (this.baiduMap == null)
            return false;
        this.baiduMap.hideInfoWindow();
        if (marker == null) {
            return false;
        }
        Bundle extraInfo = marker.getExtraInfo();
        if (null == extraInfo) {
            return false;
        }
        ZhanDianDetail entity = (ZhanDianDetail) extraInfo.getSerializable("entity_key");
        if (null == entity) {
            return false;
        }
        // The position is kept so that refreshInfoWindow can reopen the bubble at the same marker.
        selectedMarkerPosition = marker.getPosition();
        // A type 3 station with state 0 or 2 gets a simple bubble labelled 已拆迁 or 无信号 instead of
        // the detail view.
        if (entity.getType() == 3 && entity.getState() == 0) {
            this.baiduMap.showInfoWindow(new InfoWindow(new MapInfoOtherView(this, entity, "已拆迁"), selectedMarkerPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
            return true;
        }

        if (entity.getType() == 3 && entity.getState() == 2) {
            this.baiduMap.showInfoWindow(new InfoWindow(new MapInfoOtherView(this, entity, "无信号"), selectedMarkerPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
            return true;
        }
        int type = extraInfo.getInt("type");
        // The detail view is built once, with the marker type and handler of the first marker
        // clicked; later clicks only rebind the station and the current parameter.
        if (stationInfoView == null) {
            stationInfoView = new MapInfoView(this, handler, type, selectedParam);
        }
        stationInfoView.bind(entity, selectedParam);
        // The bubble is offset by minus dp_size_22 pixels, the same offset used by the other
        // bubbles and by refreshInfoWindow.
        this.baiduMap.showInfoWindow(new InfoWindow(stationInfoView, selectedMarkerPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
        return true;
    }

    /**
     * 隐藏站点详情
     */
    @Override
    public void onMapClick(LatLng point) {
        if (baiduMap == null)
            return;
        baiduMap.hideInfoWindow();
    }

    /**
     *  地图兴趣点点击，不处理
     */
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * 按键事件
     */
    @Override
    public void onClick(View view) {
        // Each case is chosen by view id; early returns inside a case end the whole method.
        switch (view.getId()) {

            // 返回按钮
            case R.id.llBackLayout:
                finish();
                break;

            // 更新参数列表和站点信息
            case R.id.ivLocation:
                // The location button repeats the full load: map reset, recentring, parameter
                // request and station request.
                loadStations();
                break;
            // 切换到卫星地图
            case R.id.ivWx:
                // Switching is skipped when the map is missing or satellite is already selected.
                if (baiduMap == null || satelliteButton.isSelected())
                    return;
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                satelliteButton.setSelected(true);
                normalMapButton.setSelected(false);
                break;
            // 切换到普通地图
            case R.id.ivPt:
                switchToNormalMap();
                break;
            // 放大
            case R.id.ivZoomIn:
                if (baiduMap == null)
                    return;
                // The button state is computed from the zoom read right after the animation
                // starts. At zoom 19 with a maximum of 20, 19 < 19 fails and zoom-in is disabled.
                // onMapStatusChangeFinish recomputes both buttons when the movement ends.
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
                baiduMap.animateMapStatus(msu);
                // 判断是否可继续放大
                if (baiduMap.getMapStatus().zoom < baiduMap.getMaxZoomLevel() - 1)
                    ;
                else {
                    zoomInButton.setEnabled(false);
                }
                // 还原按钮
                if (zoomOutButton.isEnabled())
                    ;
                else {
                    zoomOutButton.setEnabled(true);
                }
                break;
            // 缩小
            case R.id.ivZoomOut:
                if (baiduMap == null)
                    return;
                // Mirrors zoom-in: at zoom 4 with a minimum of 3, 4 > 4 fails and zoom-out is
                // disabled, and zoom-in is enabled again.
                MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomOut();
                baiduMap.animateMapStatus(msu1);
                // 判断是否可继续缩小
                if (baiduMap.getMapStatus().zoom > baiduMap.getMinZoomLevel() + 1)
                    ;
                else {
                    zoomOutButton.setEnabled(false);
                }
                // 判断是否可放大
                if (zoomInButton.isEnabled())
                    ;
                else {
                    zoomInButton.setEnabled(true);
                }
                break;

            // 隐藏提示层
            case R.id.llMapTip: {
                // For user type "2" the tap is ignored; for others, the fade-out plays only while
                // the tip is still visible.
                if (!UserPrefs.getUserTypeCode().equals("2")) {
                    if (mapTipLayout.getVisibility() == View.GONE)
                        return;
                    mapTipLayout.startAnimation(AnimationUtils.loadAnimation(BigMapActivity.this, R.anim.fade_out));
                    mapTipLayout.setVisibility(View.GONE);

                }
            }
            break;
            // 关闭国控显示或打开国控显示
            case R.id.rlGk:
                // Each group toggle clears the map and recentres it, flips the flag and icon, and
                // redraws from the cached lists without a new request.
                resetMap();
                moveToCenter();
                if (showGk) {
                    showGk = false;
                    gkIcon.setVisibility(View.INVISIBLE);

                    refreshStations();
                } else {
                    showGk = true;
                    gkIcon.setVisibility(View.VISIBLE);
                    refreshStations();
                }
                break;
            // 关闭补充显示或打开补充显示
            case R.id.rlBZ:
                resetMap();
                moveToCenter();
                if (showBz) {
                    showBz = false;

                    bzIcon.setVisibility(View.INVISIBLE);
                    refreshStations();
                } else {
                    showBz = true;
                    bzIcon.setVisibility(View.VISIBLE);
                    refreshStations();
                }
                break;
            // 关闭网格显示或打开网格显示
            case R.id.rlWG:
                resetMap();
                moveToCenter();
                if (showWg) {
                    showWg = false;

                    wgIcon.setVisibility(View.INVISIBLE);
                    refreshStations();
                } else {
                    showWg = true;
                    wgIcon.setVisibility(View.VISIBLE);
                    refreshStations();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 返回键关闭页面
     */
    @Override
    public void onBackPressed() {
        // Back closes the screen at once.
        finish();
    }

    /**
     * 用新数据刷新当前站点详情弹窗，并通知分布视图
     */
    void refreshInfoWindow(ZhanDianDetail entity) {
        // Rebinds only when a detail bubble exists and a marker has been clicked; the bubble
        // reopens at the stored position even if it had been closed.
        if (baiduMap != null && stationInfoView != null && selectedMarkerPosition != null) {
            baiduMap.hideInfoWindow();
            stationInfoView.bind(entity, selectedParam);
            baiduMap.showInfoWindow(new InfoWindow(stationInfoView, selectedMarkerPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
        }
        // Message 10011 is sent to FenBuView's static instance only when both the instance and its
        // handler are non-null.
        if (FenBuView.instance != null && FenBuView.instance.getHandler() != null) {
            Message message = new Message();
            message.what = 10011;
            FenBuView.instance.getHandler().sendMessage(message);
        }
    }

    /**
     * 更新参数列表，并选中当前显示参数
     */
    void updateParamList(List<ParamInfo> list) {
        // A null or empty list keeps the current parameters.
        if (list == null || list.size() == 0) {
            return;
        }
        // For typeAll, the given list itself gains 综合指数 at the front and AQI at the end, so the
        // caller sees these additions.
        if (currentType == typeAll) {
            list.add(0, new ParamInfo("index", "综合指数", 0));
            list.add(new ParamInfo("aqi", "AQI", 0));
        }
        paramList.clear();
        paramList.addAll(list);
        // Matching is by display name; every entry equal to selectedParam gets select type 1, and
        // no entry is set back to another value here.
        for (int i = 0; i < paramList.size(); i++) {
            if (selectedParam.equals(paramList.get(i).getDisplayName())) {
                paramList.get(i).setSelectType(1);
            }
        }
        // Half as many columns as parameters, rounded up. 8 parameters give 4 columns in two
        // rows, and 9 give 5 columns in two rows.
        paramGrid.setNumColumns((paramList.size() + 1) / 2);
        // The adapter is handed the same list it already holds, and then redraws.
        paramAdapter.setParamList(paramList);
        paramAdapter.notifyDataSetChanged();
    }

    /**
     * 绘制区县边界
     */
    void drawDistrictBoundary(DistrictResult result) {
        // A result with no boundary lines draws nothing; the result itself must not be null.
        List<List<LatLng>> polylines = result.getPolylines();
        if (polylines == null || polylines.size() == 0) {
            return;
        }
        MapUtils.addMaskOverlay(this, baiduMap, polylines);
    }

    /**
     * Ends the station request state, so the next load or map movement may request again.
     */
    static void resetMapState(BigMapActivity activity) {
        // Only these two flags are cleared; otherLoaded, the markers and the view state stay as
        // they are.
        activity.requestInFlight = false;
        activity.loadingNormal = false;
    }

    /**
     * Shows all three station groups again after a failed load.
     */
    static void resetStationFilters(BigMapActivity activity) {
        // Only the flags and icons change; nothing is redrawn until refreshStations runs.
        activity.showGk = true;
        activity.showBz = true;
        activity.showWg = true;
        activity.gkIcon.setVisibility(View.VISIBLE);
        activity.bzIcon.setVisibility(View.VISIBLE);
        activity.wgIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Removes every marker; the county boundary is searched and drawn again.
     */
    static void clearStationMarkers(BigMapActivity activity) {
        // A missing map makes this a no-op; otherwise the boundary search replaces any previous
        // DistrictSearch.
        if (activity.baiduMap == null) {
            return;
        }
        activity.baiduMap.clear();
        activity.searchDistrict("清徐县");
    }

    /**
     * Closes the station bubble.
     */
    static void hideMapTip(BigMapActivity activity) {
        // Only the map's info window is closed; mapTipLayout is left unchanged.
        if (activity.baiduMap != null) {
            activity.baiduMap.hideInfoWindow();
        }
    }
}
