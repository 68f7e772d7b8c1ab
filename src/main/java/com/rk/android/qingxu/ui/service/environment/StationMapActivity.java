/*
 * Shows monitoring stations on a Baidu map, with a grid for choosing which parameter to show.
 * initData sets up the map and calls loadStations, which clears the map, starts the district
 * boundary search and sends the parameter and station requests. The static helpers near the end
 * take the activity as an argument and work on its fields: they draw the boundary, add markers,
 * fill the grid and refresh the bubble. Marker clicks read the station stored in each marker's
 * extras and show a bubble. The station-type popup, its message event and onItemToggled all change
 * stationType. stationType and selectedParamCode are shared state read by the requests, the
 * markers and the bubbles.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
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
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.adapter.ecological.ZhandianSelectAdapter;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.entity.ecological.ZhandianSelectItem;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.BiaozhunMapOverlayView;
import com.rk.android.qingxu.ui.view.MapInfoOtherView;
import com.rk.android.qingxu.ui.view.MapInfoView;
import com.rk.android.qingxu.ui.view.MapOverlayView;
import com.rk.android.qingxu.ui.view.ZhandianSelectPopup;
import com.rk.android.qingxu.util.MapUtils;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers itself for map clicks, marker clicks and the station-select popup's toggle callback.
 */
public class StationMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener,
        ZhandianSelectPopup.OnZhandianSelectListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.locationProgress)
    ProgressBar locationProgress;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.llStation)
    LinearLayout llStation;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.gvParam)
    GridView gvParam;

    /**
     * Created in initViews and handed to the parameter adapter and to the info view; set to null
     * in onDestroy.
     */
    private Handler handler11;
    /**
     * Only one district search is kept: searchDistrict destroys the previous one before it creates
     * a new one.
     */
    private DistrictSearch districtSearch;
    /**
     * Created on the first normal marker click and reused for every later bubble, so its
     * constructor sees stationType and selectedParamCode as they were at that first click.
     */
    MapInfoView mapInfoView;
    private boolean satelliteMode = false;
    BaiduMap baiduMap;
    /**
     * Position of the last clicked marker; refreshInfoWindow reopens the bubble at this point.
     */
    LatLng markerPosition;
    private PopupWindow popupWindow;
    private int townStationType = 1;//乡镇站
    private int microStationType = 3;//微观站
    /**
     * Starts at the micro type (3); it is sent as a string in both requests and stored in every
     * marker's extras.
     */
    int stationType = microStationType;
    private String dataType = "1";
    /**
     * Set by updateParamGrid to the code of grid entry 0; it decides which stations get markers
     * and what the bubble shows.
     */
    String selectedParamCode;
    ParamAdapter2 paramAdapter;
    List<ParamInfo> paramList;
    /**
     * Read by addStationMarkers, which draws a marker only for entries that monitor
     * selectedParamCode.
     */
    List<ZhanDianDetail> stationList = new ArrayList<>();//地图上的站点集合
    private List<ZhanDianDetail> pendingStations= new ArrayList<>();
    private List<ZhanDianDetail> loadedStations =new ArrayList<>();
    /**
     * Static, so these visibility flags are shared by every instance and outlive the activity;
     * onItemToggled writes them.
     */
    public static boolean townStationVisible;
    public static boolean microStationVisible = true;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_bit_map;
    }

    @Override
    protected final void initViews() {
        // The handler must exist before the adapter below, which receives it.
        handler11 = new StationMapHandler(this);
        ProgressUtil.applyIndeterminateDrawable(this, locationProgress, R.drawable.location_loading);
        gvParam = (GridView) findViewById(R.id.gvParam);
        // Starts empty; updateParamGrid supplies the list later.
        paramAdapter = new ParamAdapter2(this, new ArrayList<ParamInfo>(), handler11);
        gvParam.setAdapter(paramAdapter);
    }

    @Override
    protected final void initData() {
        tvTitle.setText("站点图");

        //隐藏地图上的图片或缩放控件
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);//不显示地图比例尺
        mapView.showZoomControls(false);//不显示百度地图上缩放按钮

        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration mi = new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(mi);

        //调整极限缩放比例
        float max = 20;
        float min = 3;
        // Zoom is limited to the range 3 to 20; the 4.5 and 12.5 levels used in this class fall
        // inside it.
        baiduMap.setMaxAndMinZoomLevel(max, min);

        //调整UI相关设置
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);//指南针不显示
        uiSettings.setRotateGesturesEnabled(false);//旋转关闭
        uiSettings.setScrollGesturesEnabled(true);//地图平移
        uiSettings.setOverlookingGesturesEnabled(false);//俯视关闭
        uiSettings.setZoomGesturesEnabled(true);//缩放手势

        //设置初始缩放比例
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 4.5f);
        baiduMap.animateMapStatus(u);

        loadStations();

    }

    /**
     * A full reload. It clears the map, starts the district search and both requests, and swaps
     * the location icon for the progress spinner. Clearing must come first, or the old markers,
     * bubble and boundary would stay under the new ones.
     */
    private void loadStations() {
        dismissLoadingDialog();
        searchDistrict();
        loadParams();
        ivLocation.setVisibility(View.GONE);
        locationProgress.setVisibility(View.VISIBLE);
        RequestUtil requestUtil = RequestUtil.getInstance();
        RequestServiceAir requestService = requestUtil.requestService().create(RequestServiceAir.class);
        RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(this, false);
        // The station request carries the mobile number from UserPrefs, the current stationType as
        // a string, dataType and a fixed code; StationMapStationCallback gets the response
        // together with this activity.
        retrofitUtil.sendRequest(requestService.getWuRanList(UserPrefs.getMobile(), String.valueOf(stationType), dataType, "140121"), new StationMapStationCallback(this));
    }

    /**
     * Requests the parameter list for the current stationType only; it does not clear the map or
     * touch markers.
     */
    private void loadParams() {
        RequestUtil requestUtil = RequestUtil.getInstance();
        RequestServiceAir requestService = requestUtil.requestService().create(RequestServiceAir.class);
        RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(this, false);
        retrofitUtil.sendRequest(requestService.paramNewList(String.valueOf(stationType)), new StationMapParamCallback(this));
    }

    @Override
    protected final void handleMessageEvent(MessageEvent mMessageEvent) {
        // For event 40003 the popup is closed first, so it is dismissed even when the event
        // carries no item.
        if (mMessageEvent.getMsgWhat() == 40003) {
            popupWindow.dismiss();
            final ZhandianSelectItem item = (ZhandianSelectItem) mMessageEvent.getMsgObj();
            if (item == null) {
                return;
            }

            // The selected item's type replaces stationType, then everything is reloaded for that
            // type.
            stationType = item.getType();
            loadStations();

        }
    }

    //页面点击事件
    @OnClick({R.id.rlBack, R.id.llLocation, R.id.llShijing, R.id.llStation})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.llLocation://重新加载地图
                loadStations();
                break;
            case R.id.llShijing:// 卫星和普通地图切换
                if (baiduMap != null) {
                    // satelliteMode tracks the current map type; each click flips it and swaps the
                    // ivWx image to match.
                    if (!satelliteMode) {
                        satelliteMode = true;
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                        ivWx.setImageResource(R.drawable.map_ditu_normal);
                    } else {
                        satelliteMode = false;
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        ivWx.setImageResource(R.drawable.map_ditu_pressed);
                    }
                }
                break;
            case R.id.llStation:
                // A new popup is built on every click; its view holds a grid of station types.
                View zhandianSelectPopupView = getLayoutInflater().inflate(R.layout.zhandian_select_pop_view, null);
                GridView gvSelect = (GridView) zhandianSelectPopupView.findViewById(R.id.gvSelect);

                popupWindow = new PopupWindow(zhandianSelectPopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable, together with focusable and outside-touchable, lets a
                // touch outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setContentView(zhandianSelectPopupView);

                popupWindow.showAtLocation(llStation, Gravity.END, 0, 0);

                // Two fixed entries: town stations (type 1, shown unselected) and micro stations
                // (type 3, shown selected). Their selected flags are set here whatever the current
                // stationType is.
                List<ZhandianSelectItem> selectItems = new ArrayList<ZhandianSelectItem>();
                selectItems.add(new ZhandianSelectItem("乡镇标站", townStationType, R.drawable.map_zhandian_select_xz, false));
                selectItems.add(new ZhandianSelectItem("微观", microStationType, R.drawable.map_zhandian_select_wg, true));
                ZhandianSelectAdapter zhandianSelectAdapter = new ZhandianSelectAdapter(this, selectItems);
                gvSelect.setAdapter(zhandianSelectAdapter);
                popupWindow.setAnimationStyle(R.style.AnimationPreview);
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }

        // Tapping the map itself only closes any open bubble.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI clicks unhandled.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (baiduMap == null) {
            return false;
        }
        //点击marker时，弹出对应站点气泡
        //baiduMap马克上的监听事件，每次点击都会自动调用该方法，所以在此显示地气泡时，隐藏之前已显示的气泡
        baiduMap.hideInfoWindow();

        if (marker == null) {
            return false;
        }
        // Only markers whose extras hold a ZhanDianDetail under entity_key, as addStationMarkers
        // stores it, get a bubble; for any other marker the method returns false.
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null) {
            return false;
        }
        final ZhanDianDetail detail = (ZhanDianDetail) bundle.getSerializable("entity_key");
        if (detail == null) {
            return false;
        }

        final LatLng position = marker.getPosition();
        markerPosition = position;


        //type为3的站点已拆迁或无信号时显示提示气泡
        if (detail.getType() == 3 && detail.getState() == 0) {
            InfoWindow infoWindow = new InfoWindow(new MapInfoOtherView(StationMapActivity.this, detail, "已拆迁"),
                    markerPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
            baiduMap.showInfoWindow(infoWindow);
            return true;
        } else if (detail.getType() == 3 && detail.getState() == 2) {
            InfoWindow infoWindow = new InfoWindow(new MapInfoOtherView(StationMapActivity.this, detail, "无信号"),
                    markerPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
            baiduMap.showInfoWindow(infoWindow);
            return true;
        }

        // Created once, then only rebound with the current selectedParamCode on later clicks.
        if (mapInfoView == null) {
            mapInfoView = new MapInfoView(this, handler11, stationType, selectedParamCode);
        }
        mapInfoView.bind(detail, selectedParamCode);
        final InfoWindow infoWindow = new InfoWindow(mapInfoView, position, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));

        //将点击的marker居中显示
        baiduMap.showInfoWindow(infoWindow);
        // Pans to centre the marker over 1200 ms while keeping the current zoom; returning true
        // marks the click as consumed.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, baiduMap.getMapStatus().zoom);
        baiduMap.animateMapStatus(u, 1200);
        return true;
    }

    @Override
    public final void onItemToggled(int viewId, boolean isSelected) {
        switch (viewId) {
            case 0:
                stationType = townStationType;
                townStationVisible = isSelected;
                break;
            case 1:
                stationType = microStationType;
                microStationVisible = isSelected;
                break;
        }
        loadParams();
    }

    /**
     * Zooms to 12.5 at the fixed centre, then searches the named city and district; the result
     * goes to StationMapDistrictResultListener. It needs baiduMap, so it can run only after
     * initData has set it.
     */
    final void searchDistrict() {
        //先把对应的地图放大
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 12.5f);
        baiduMap.animateMapStatus(u, 1200);
        if (districtSearch != null) {
            districtSearch.destroy();
        }
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new StationMapDistrictResultListener(this));
        DistrictSearchOption districtSearchOption = new DistrictSearchOption()
                .cityName("太原")
                .districtName("清徐县");
        districtSearch.searchDistrict(districtSearchOption);
    }

    /**
     * Removes the open bubble and every overlay, markers and district mask alike; it does nothing
     * while baiduMap is null.
     */
    final void dismissLoadingDialog() {
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            baiduMap.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded to the MapView; the null check covers the field that
        // onDestroy clears.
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
    protected final void initListeners() {

    }


    @Override
    protected void onDestroy() {
        // Releases the district search and the map view and sets both fields to null, so the
        // lifecycle methods above skip them.
        super.onDestroy();
        handler11 = null;
        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }
        if (mapView == null) {
            return;
        }
        mapView.onDestroy();
        mapView = null;
    }

    //绘制区县边界
    static void drawDistrictBoundary(StationMapActivity activity, DistrictResult result) {
        List<List<LatLng>> polylines = result.getPolylines();
        if (polylines != null && polylines.size() != 0) {
            MapUtils.addMaskOverlay(activity, activity.baiduMap, polylines);
        }
    }

    //用新的站点详情刷新当前气泡
    static void refreshInfoWindow(StationMapActivity activity, ZhanDianDetail detail) {
        if (activity.baiduMap != null && activity.mapInfoView != null && activity.markerPosition != null) {
            activity.baiduMap.hideInfoWindow();
            activity.mapInfoView.bind(detail, activity.selectedParamCode);
            activity.baiduMap.showInfoWindow(new InfoWindow(activity.mapInfoView, activity.markerPosition,
                    -activity.getResources().getDimensionPixelSize(R.dimen.dp_size_22)));
        }
    }

    //为监测了所选参数的站点添加marker
    static void addStationMarkers(StationMapActivity activity) {
        for (int i = 0; i < activity.stationList.size(); i++) {
            ZhanDianDetail detail = activity.stationList.get(i);
            int stationType = activity.stationType;
            String paramCode = activity.selectedParamCode;
            List<JcParam> signalList = detail.getSignalList();
            boolean hasParam = false;
            if (paramCode.equals("AQI") || paramCode.equals("综合指数")) {
                hasParam = true;
            } else {
                for (int j = 0; j < signalList.size(); j++) {
                    if (paramCode.equals(signalList.get(j).getParamCode())) {
                        hasParam = true;
                        break;
                    }
                }
            }
            if (!hasParam) {
                continue;
            }
            // Types 1 and 2 use the standard overlay view and are shifted 0.006 in longitude;
            // other types sit at their own coordinates. zIndex is the list index, so later
            // stations draw above earlier ones.
            if (detail.getType() != 2 && detail.getType() != 1) {
                LatLng latLng = new LatLng(detail.getLatitude() + 0.0, detail.getLongitude());
                MarkerOptions options = new MarkerOptions().position(latLng).zIndex(i).draggable(false);
                options.icon(BitmapDescriptorFactory.fromView(new MapOverlayView(activity, paramCode, detail)));
                Bundle bundle = new Bundle();
                // "type" stores the activity's current stationType, not the station's own type;
                // onMarkerClick reads only entity_key.
                bundle.putInt("type", stationType);
                bundle.putSerializable("entity_key", detail);
                options.extraInfo(bundle);
                options.animateType(MarkerOptions.MarkerAnimateType.grow);
                activity.baiduMap.addOverlay(options);
            } else {
                //标准站点经度偏移0.006
                LatLng latLng = new LatLng(detail.getLatitude(), detail.getLongitude() + 0.006);
                MarkerOptions options = new MarkerOptions().position(latLng).zIndex(i).draggable(false);
                options.icon(BitmapDescriptorFactory.fromView(new BiaozhunMapOverlayView(activity, paramCode, detail)));
                Bundle bundle = new Bundle();
                bundle.putInt("type", stationType);
                bundle.putSerializable("entity_key", detail);
                options.extraInfo(bundle);
                options.animateType(MarkerOptions.MarkerAnimateType.grow);
                activity.baiduMap.addOverlay(options);
            }
        }
    }

    //排序参数列表，追加AQI和综合指数，并刷新参数表格
    static void updateParamGrid(StationMapActivity activity) {
        if (activity.paramList == null) {
            activity.paramList = new ArrayList<>();
        }
        Collections.sort(activity.paramList, new ParamComparator());
        activity.paramList.add(new ParamInfo("aqi", "AQI", 0));
        activity.paramList.add(new ParamInfo("index", "综合指数", 0));
        // Entry 0 is the first sorted parameter, or the first appended entry when the list was
        // empty. Only entries whose code equals it get select type 1.
        activity.selectedParamCode = activity.paramList.get(0).getParamCode();
        for (int i = 0; i < activity.paramList.size(); i++) {
            if (activity.selectedParamCode.equals(activity.paramList.get(i).getParamCode())) {
                activity.paramList.get(i).setSelectType(1);
            }
        }
        // Even sizes give two rows, odd multiples of 3 give three rows, and any other size gives
        // one row. For example, 8 entries give 4 columns, 9 give 3 and 7 give 7. The size is at
        // least 2 here, so the column count is never 0.
        if (activity.paramList.size() % 2 == 0) {
            activity.gvParam.setNumColumns(activity.paramList.size() / 2);
        } else if (activity.paramList.size() % 3 == 0) {
            activity.gvParam.setNumColumns(activity.paramList.size() / 3);
        } else {
            activity.gvParam.setNumColumns(activity.paramList.size());
        }
        activity.paramAdapter.setParamList(activity.paramList);
        activity.paramAdapter.notifyDataSetChanged();
    }
}
