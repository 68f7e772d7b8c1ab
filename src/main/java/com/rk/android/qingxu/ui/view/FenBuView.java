/*
 * Shows a map of monitoring stations and task locations around one district, with a grid of
 * parameters that picks what the station markers display. initView builds the views and the map
 * once, then loadData resets flags, outlines the district and starts the parameter and task
 * requests. Their replies reach onParamListLoaded and onTaskListLoaded, which add markers through
 * the Handler, or directly once onDestroy has cleared it. Marker taps, zoom buttons, the station
 * filter popup and map-type toggles all act on the shared BaiduMap and on the static showSite and
 * showMonitor flags.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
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
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.ParamListTask2;
import com.rk.android.qingxu.request2.TaskDetailsRequest;
import com.rk.android.qingxu.request2.WuRanListTask;
import com.rk.android.qingxu.ui.service.environment.BigMapActivity;
import com.rk.android.qingxu.util.MapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FenBuView extends LinearLayout implements View.OnClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, AnalysisView.PopupCallback, EventMapInfoView.EventInfoListener, ZhandianSelectPopup.OnZhandianSelectListener {
    Activity activity;
	/**
	 * Static, so it holds the last view initialised until onDestroy clears it, and it is shared by
	 * every instance.
	 */
	public static FenBuView instance = null;
	boolean requesting;
	Handler handler;

	private MapView mapView;
	BaiduMap baiduMap;

	private boolean districtSearched;
	private DistrictSearch districtSearch;
	private ImageView mapTypeIcon;
	private boolean satelliteMode = false;

	private LinearLayout stationLayout;
	/**
	 * Static filters shared across instances; the popup toggles them and refreshMarkers reads them
	 * to choose which station lists to draw.
	 */
	public static boolean showSite = false;
	public static boolean showMonitor = true;


    @Override
    public Handler getHandler() {
        return handler;
    }

    public FenBuView(Context context) {
		super(context);
	}

	public FenBuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean initialized = false;
	/**
	 * One-shot setup: the initialized flag makes repeat calls return at once. The handler, map and
	 * parameter grid must all exist before the closing loadData call, which depends on them.
	 */
	public final void initView(Activity activity) {
		if(initialized) return;
		initialized = true;

		instance = this;
		this.activity = activity;

		handler = new FenBuHandler(this);

		View baseLayout = LayoutInflater.from(this.activity).inflate(R.layout.fen_bu, this, true);
		locationLayout = (LinearLayout) baseLayout.findViewById(R.id.locationLayout);
		locationLayout.setOnClickListener(this);
		sceneLayout = (LinearLayout) baseLayout.findViewById(R.id.lyShijing);
		sceneLayout.setOnClickListener(this);
		stationLayout = (LinearLayout) baseLayout.findViewById(R.id.lyZhandian);
		stationLayout.setOnClickListener(this);

		locationIcon = (ImageView) baseLayout.findViewById(R.id.ivLocation);
		locationIcon.setOnClickListener(this);
		mapTypeIcon = (ImageView) baseLayout.findViewById(R.id.ivWx);
		mapTypeIcon.setOnClickListener(this);
		zoomInIcon = (ImageView) baseLayout.findViewById(R.id.ivZoomIn);
		zoomInIcon.setOnClickListener(this);
		zoomOutIcon = (ImageView) baseLayout.findViewById(R.id.ivZoomOut);
		zoomOutIcon.setOnClickListener(this);

        ImageView toBig = (ImageView) baseLayout.findViewById(R.id.ivToBig);
        toBig.setOnClickListener(this);

		mapView = (MapView) baseLayout.findViewById(R.id.bmapView);

		progressBar = (ProgressBar) baseLayout.findViewById(R.id.locationProgress);
		ProgressUtil.applyIndeterminateDrawable(this.activity, progressBar, R.drawable.location_loading);

		divider = findViewById(R.id.view1);

		paramGrid = (GridView) findViewById(R.id.gvParam);
		// The adapter is handed paramList itself, so onParamListLoaded refills this same list
		// rather than replacing it.
		paramAdapter = new ParamAdapter2(this.activity, paramList, handler);
		paramGrid.setAdapter(paramAdapter);

		radarLayout = (RelativeLayout) baseLayout.findViewById(R.id.rlRadarView);

		// 隐藏掉缩放图标
		View zoomControl = mapView.getChildAt(1);
		if (zoomControl != null) {
			if (zoomControl instanceof ImageView || zoomControl instanceof ZoomControls)
				zoomControl.setVisibility(View.INVISIBLE);
		}

		// 隐藏比例尺
		mapView.showScaleControl(false);

		// 隐藏默认缩放按钮
		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapClickListener(this);

        baiduMap.setMyLocationEnabled(true); // 显示位置图标

		// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		// Zoom range is 3 to 20; the zoom buttons in onClick disable themselves one step short of
		// these limits.
		baiduMap.setMaxAndMinZoomLevel(20, 3);

		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false); // 不显示指南针
		uiSettings.setRotateGesturesEnabled(false); // 禁止地图旋转
		uiSettings.setScrollGesturesEnabled(true); // 允许地图移动
		uiSettings.setOverlookingGesturesEnabled(false); // 禁止俯视手势
		uiSettings.setZoomGesturesEnabled(true); // 允许缩放

		// Opens zoomed far out on a fixed point; searchDistrict later animates to the same point
		// at zoom 13.5.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 4.5f);
		baiduMap.animateMapStatus(msu);

		loadData();
	}

	private LinearLayout sceneLayout;
	private LinearLayout locationLayout;
	ProgressBar progressBar;
	ImageView locationIcon;
	private ImageView zoomInIcon;
	private ImageView zoomOutIcon;
    private RelativeLayout radarLayout;
    GridView paramGrid;

    /**
     * Clears every loading flag and all map overlays and the info window, so callers must redraw
     * markers and the boundary afterwards. Clearing districtSearched is what lets the next
     * searchDistrict run again.
     */
    final void resetState() {
        loadingStation = false;
        loadingRank = false;
        requesting = false;
        paramLoaded = false;
        loadingTasks = false;
        loadingMarkers = false;
        districtSearched = false;
        zoomInIcon.setEnabled(true);
        zoomOutIcon.setEnabled(true);
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            baiduMap.clear();
        }
    }


	/**
	 * Runs at most once per resetState cycle. It recentres on the fixed point over 1200 ms,
	 * destroys any earlier DistrictSearch before creating a new one, and sets the flag only after
	 * the search has been issued.
	 */
	final void searchDistrict() {
		if(districtSearched) return;
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 13.5f);
		baiduMap.animateMapStatus(msu, 1200);

		if (districtSearch != null) districtSearch.destroy();
		districtSearch = DistrictSearch.newInstance();
		districtSearch.setOnDistrictSearchListener(new DistrictSearchListener(this));
		districtSearch.searchDistrict(new DistrictSearchOption().cityName("太原").districtName("清徐县"));
		districtSearched = true;
	}

	private View divider;
	int defaultType = 1;
	int currentType = defaultType;
	/**
	 * Loading flags cleared together by resetState; loadData sets paramLoaded and requesting
	 * itself.
	 */
	boolean loadingStation, loadingRank, paramLoaded, loadingTasks, loadingMarkers;
	private int zeroType = 0;
	private int sceneType = 1;
	private int sceneSubType = 3;
	/**
	 * Sent with sceneSubType as the two string arguments of the WuRanListTask request in loadData.
	 */
	int currentSceneType = sceneType;


	List<ParamInfo> paramList = new ArrayList<ParamInfo>();
	ParamAdapter2 paramAdapter;
	String paramCode;


	/**
	 * Rebuilds visibleStations from the static filters. With showMonitor on, monitor stations come
	 * first and point stations follow if showSite is on; with only showSite on, just point
	 * stations. With both off the grid stays hidden and the list stays empty.
	 */
	final void refreshMarkers() {
        visibleStations.clear();
        paramGrid.setVisibility(View.GONE);
        if(showMonitor) {
            paramGrid.setVisibility(View.VISIBLE);
            visibleStations.addAll(monitorStations);
            if(showSite) visibleStations.addAll(pointStations);
        } else if(showSite) {
            paramGrid.setVisibility(View.VISIBLE);
            visibleStations.addAll(pointStations);
        }

        List<ZhanDianDetail> dataList = visibleStations;
        String paramCode = this.paramCode;

        // Runs after the grid visibility is set, so an empty list still leaves the grid state
        // updated. Without the parameter list yet, its reply draws the markers.
        if(null == dataList || dataList.size() == 0 || null == paramCode) return;

        // The list index becomes each marker's zIndex, and 3 is the marker type stored in its
        // extras and read back in onMarkerClick.
        for(int i = 0; i < dataList.size(); i++) {
            final ZhanDianDetail zhanDian = dataList.get(i);
            if (handler == null) addStationMarker(zhanDian, i, 3, paramCode);
            else {
                Message message = new Message();
                message.what = 10005;
                message.obj = zhanDian;
                message.arg1 = i;
                message.arg2 = 3;
                // The message carries the same station, index and marker type that the direct call
                // above would use.
                handler.sendMessage(message);
            }
        }

    }

    /**
     * Skips stations that lack the selected parameter. Types 1 and 2 are shifted 0.006 degrees of
     * longitude east and use BiaozhunMapOverlayView; all other types sit at their own position
     * with MapOverlayView.
     */
    final void addStationMarker(ZhanDianDetail detail, int zIndex, int markerType, String code) {
        if(!canShow(detail, code)) return;

        LatLng position = null;
        BitmapDescriptor descriptor = null;
        if(detail.getType() == 2 || detail.getType() == 1) {
            position = new LatLng(detail.getLatitude(), detail.getLongitude() + 0.006);
            descriptor = BitmapDescriptorFactory.fromView(new BiaozhunMapOverlayView(activity, code, detail));
        } else {
            position = new LatLng(detail.getLatitude() + 0.000, detail.getLongitude());
            descriptor = BitmapDescriptorFactory.fromView(new MapOverlayView(activity, code, detail));
        }
        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .zIndex(zIndex)
                .draggable(false);
        markerOptions.icon(descriptor);

        // The type key and the serialised entity are what onMarkerClick reads to tell a station
        // from a task.
        Bundle bundle = new Bundle();
        bundle.putInt("type", markerType);
        bundle.putSerializable("entity_key", detail);
        markerOptions.extraInfo(bundle);

        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * The two combined codes always pass. Any other code passes only when some signal in the
     * station's list has an equal parameter code. It relies on code being non-null, which
     * refreshMarkers ensures before calling.
     */
    private boolean canShow(ZhanDianDetail detail, String code) {
        List<JcParam> list = detail.getSignalList();
        boolean show = false;
        if(code.equals("AQI") || code.equals("综合指数")) show = true;
        else if(list.size() > 0) {
            for(int i = 0; i < list.size(); i ++) {
                if(code.equals(list.get(i).getParamCode())) {
                    show = true;
                    break;
                }
            }
        }
        return show;
    }


	/**
	 * Skips tasks with a zero latitude or longitude. The zIndex offset of 1000 keeps task markers
	 * above station markers while there are fewer than 1000 stations, for example task 0 at 1000
	 * over station 999.
	 */
	void addTaskMarker(TaskInfo taskInfo, int zIndex) {
		if (taskInfo == null) return;

		if (0.0 == taskInfo.getLatitude() || 0.0 == taskInfo.getLongitude()) return;

		LatLng position = new LatLng(taskInfo.getLatitude(), taskInfo.getLongitude());

        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .zIndex(1000 + zIndex)
                .draggable(false);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.point_warning);
        markerOptions.icon(descriptor);

        Bundle bundle = new Bundle();
        // -100 is the sentinel onMarkerClick checks to treat the marker as a task.
        bundle.putInt("type", -100);
        bundle.putSerializable("entity_key", taskInfo);
        markerOptions.extraInfo(bundle);

        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        baiduMap.addOverlay(markerOptions);
	}

	/**
	 * resetState runs first and clears paramLoaded, so the block below always runs on this path.
	 * Both halves check the network separately and post a distinct message code when it is down.
	 */
	private void loadData() {
        resetState();
        searchDistrict();

		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message message = new Message();
				message.what = 6002;
				handler.sendMessage(message);
			}
		} else {
            // currentType is sent as a string; the reply later arrives in onParamListLoaded.
            ParamListTask2 paramTask = new ParamListTask2(activity, false, handler, currentType + "");
            paramTask.requestParams();
        }

            if (!paramLoaded) {
                if (!AndroidUtil.isNetworkAvailable()) {
                    ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 10010;
                        handler.sendMessage(message);
                    }
                } else {
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 10007;
                        handler.sendMessage(message);
                    }

                    WuRanListTask wuRanListTask = new WuRanListTask(activity, handler, sceneSubType + "", currentSceneType + "");
                    wuRanListTask.load();

                    // Marks the task load as started, so a later call in the same cycle would not
                    // send it again.
                    paramLoaded = true;
                    requesting = false;

                }
			}
	}

	public final void onResume() {
		if(null == mapView) return;
		mapView.onResume();
	}

	public final void onPause() {
		if(null == mapView) return;
		mapView.onPause();
	}

	/**
	 * Nulling the handler first makes later list callbacks add markers directly. Nulling mapView
	 * makes onResume and onPause return early from then on.
	 */
	public final void onDestroy() {
		handler = null;
		instance = null;
		if (districtSearch != null) {
			districtSearch.destroy();
			districtSearch = null;
		}
        if(baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }

		if(null == mapView) return;
		mapView.onDestroy();
		mapView = null;
	}

	/**
	 * satelliteMode tracks the current map type, and the icon is swapped to match on each toggle.
	 */
	private void toggleMapType() {
		if(null == baiduMap) return;

		if(!satelliteMode) {
			satelliteMode = true;
			baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
			mapTypeIcon.setImageResource(R.drawable.map_ditu_normal);
		} else {
			satelliteMode = false;
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			mapTypeIcon.setImageResource(R.drawable.map_ditu_pressed);
		}
	}

	LatLng selectedPosition;
	private List<ZhanDianDetail> visibleStations = new ArrayList<ZhanDianDetail>();
    List<ZhanDianDetail> allStations = new ArrayList<ZhanDianDetail>();
    /**
     * Station lists the marker code draws from; refreshMarkers copies monitorStations and
     * pointStations into visibleStations.
     */
    List<ZhanDianDetail> selectedStations = new ArrayList<ZhanDianDetail>();
    List<ZhanDianDetail> pointStations = new ArrayList<ZhanDianDetail>();
    List<ZhanDianDetail> monitorStations = new ArrayList<ZhanDianDetail>();

    List<RankCommon> rankList;
    List<TaskInfo> taskList = new ArrayList<TaskInfo>();
    int pageIndex = 1;

    MapInfoView mapInfoView;
    EventMapInfoView eventMapInfoView;

	/**
	 * Any open window is hidden first. Returning false when the marker has no extras or entity
	 * leaves the tap to the map's default handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if(baiduMap == null) return false;
		baiduMap.hideInfoWindow();

		if(null == marker) return false;
		Bundle extraInfo = marker.getExtraInfo();
		if(null == extraInfo) return false;
		int type = extraInfo.getInt("type");

		if(type == -100) {
			TaskInfo taskInfo = (TaskInfo) extraInfo.getSerializable("entity_key");
			if(null == taskInfo) return false;
			selectedPosition = new LatLng(taskInfo.getLatitude(), taskInfo.getLongitude());
			// Task markers open no window here; the details are requested asynchronously through
			// the handler.
			TaskDetailsRequest request = new TaskDetailsRequest(activity, handler, taskInfo.getEventId());
			request.requestTaskDetails();
		} else {
			ZhanDianDetail zhanDian = (ZhanDianDetail) extraInfo.getSerializable("entity_key");
			if(null == zhanDian) return false;
			selectedPosition = marker.getPosition();
			// Type-3 stations in state 0 or 2 get a window with a fixed text label and return
			// before recentring.
			if (zhanDian.getType() == 3 && zhanDian.getState() == 0) {
				InfoWindow infoWindow = new InfoWindow(new MapInfoOtherView(activity, zhanDian, "已拆迁"), selectedPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
				baiduMap.showInfoWindow(infoWindow);
				return true;
			} else if (zhanDian.getType() == 3 && zhanDian.getState() == 2) {
				InfoWindow infoWindow = new InfoWindow(new MapInfoOtherView(activity, zhanDian, "无信号"), selectedPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
				baiduMap.showInfoWindow(infoWindow);
				return true;
			} else {
				// One MapInfoView is reused for every station. Its type is taken from the first
				// marker clicked and later taps only rebind the data.
				if(null == mapInfoView) {
					mapInfoView = new MapInfoView(activity, handler, type, paramCode);
				}
				mapInfoView.bind(zhanDian, paramCode);
				// The negative offset of dp_size_22 raises the window above the marker icon.
				InfoWindow infoWindow = new InfoWindow(mapInfoView, selectedPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
				baiduMap.showInfoWindow(infoWindow);
			}
		}

		// Recentres on the tapped point but keeps the current zoom.
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(selectedPosition, baiduMap.getMapStatus().zoom);
		baiduMap.animateMapStatus(update, 1200);
		return true;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if(null == baiduMap) return;

		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ivZoomIn:
			if(null == baiduMap) return;
			MapStatusUpdate zoomIn = MapStatusUpdateFactory.zoomIn();
			baiduMap.animateMapStatus(zoomIn);

			// The button disables once zoom reaches one below the maximum, 19 with the 3 to 20
			// range set in initView; tapping it also re-enables the opposite button.
			if(baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel() - 1) zoomInIcon.setEnabled(false);
			if(!zoomOutIcon.isEnabled()) zoomOutIcon.setEnabled(true);
			break;
		case R.id.ivZoomOut:
			if(null == baiduMap) return;
			MapStatusUpdate zoomOut = MapStatusUpdateFactory.zoomOut();
			baiduMap.animateMapStatus(zoomOut);

			// The mirror check for zooming out: it disables at 4 or below, one step above the
			// minimum of 3.
			if(baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel() + 1) zoomOutIcon.setEnabled(false);
			if(!zoomInIcon.isEnabled()) zoomInIcon.setEnabled(true);
			break;
		case R.id.ivWx:
			toggleMapType();
			break;
		case R.id.lyShijing:
			toggleMapType();
			break;
        case R.id.lyZhandian:
            // Index 0 is showSite and index 1 is showMonitor, the same positions onItemToggled
            // maps back.
            List<Boolean> itemList = new ArrayList<Boolean>();
            itemList.add(showSite);
            itemList.add(showMonitor);

            ZhandianSelectPopup popup = new ZhandianSelectPopup(activity, itemList, this);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.showAtLocation(stationLayout, Gravity.END, 0, 0);
            break;
		case R.id.locationLayout:
            // Reloads everything, clearing the map and re-running the district search and both
            // requests.
            loadData();
			break;
        case R.id.ivToBig:
            Intent intent = new Intent();
            intent.setClass(activity, BigMapActivity.class);
            // Opens the larger map with request code 1001; the result goes to the hosting
            // activity.
            activity.startActivityForResult(intent, 1001);
            break;
		default:
			break;
		}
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

    /**
     * resetState clears the map, so the district search is re-run and station markers are redrawn
     * under the new filter.
     */
    @Override
    public final void onItemToggled(int position, boolean checked) {
        resetState();
        searchDistrict();

        switch (position) {
            case 0:
                showSite = checked;
                break;
            case 1:
                showMonitor = checked;
                break;
        }
        radarLayout.removeAllViews();
        refreshMarkers();
    }

    @Override
	public final void onShow() {
		int screenHeight = DeviceUtils.getScreenHeight(activity.getApplicationContext());
		int statusBarHeight = DeviceUtils.getStatusBarHeight(activity.getApplicationContext());
		// Expanded height is the full screen minus the status bar, for example 1920 - 60 = 1860
		// px.
		int mapViewHeight = screenHeight - statusBarHeight;

		ViewGroup.LayoutParams params = mapView.getLayoutParams();
		params.height = mapViewHeight;
		mapView.setLayoutParams(params);
	}

	@Override
	public final void onHide() {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Collapsed height is half the screen width, for example 1080 px wide gives 540 px,
		// followed by a move to the last tapped point at zoom 10.3.
		int mapViewHeight = screenWidth / 2;

		ViewGroup.LayoutParams params = mapView.getLayoutParams();
		params.height = mapViewHeight;
		mapView.setLayoutParams(params);

		getMapMoveAnimation(selectedPosition, 10.3f);
	}

	private void getMapMoveAnimation(final LatLng position, final float zoomLevel) {
		MapStatusUpdate msu10 = MapStatusUpdateFactory.newLatLngZoom(position, zoomLevel);
		baiduMap.animateMapStatus(msu10);
	}

	// 绘制行政区边界
	void drawDistrictBoundary(DistrictResult result) {
		// An empty or missing polyline list leaves the map without a mask overlay.
		List<List<LatLng>> polylines = result.getPolylines();
		if (null == polylines || polylines.size() == 0) return;
		MapUtils.addMaskOverlay(activity, baiduMap, polylines);
	}

	// 用新的站点数据刷新当前弹出的信息窗
	void refreshInfoWindow(ZhanDianDetail detail) {
		// Only works after a station tap has created mapInfoView and set selectedPosition;
		// otherwise it does nothing.
		if (baiduMap == null || mapInfoView == null || selectedPosition == null) return;
		baiduMap.hideInfoWindow();
		mapInfoView.bind(detail, paramCode);
		InfoWindow infoWindow = new InfoWindow(mapInfoView, selectedPosition, -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
		baiduMap.showInfoWindow(infoWindow);
	}

	void onParamListLoaded(List<ParamInfo> list) {
		// An empty or missing reply keeps the current grid and markers.
		if (null == list || list.size() == 0) return;

		Collections.sort(list, new ParamComparator());
		// The two combined entries are added after sorting, so they always end the list, and only
		// for the default type 1.
		if (currentType == defaultType) {
			list.add(new ParamInfo("aqi", "AQI", 0));
			list.add(new ParamInfo("index", "综合指数", 0));
		}
		paramList.clear();
		paramList.addAll(list);
		// The first sorted entry becomes the active code that drives canShow and the marker views.
		paramCode = paramList.get(0).getParamCode();
		for (int i = 0; i < paramList.size(); i++) {
			if (paramCode.equals(paramList.get(i).getDisplayName())) {
				paramList.get(i).setSelectType(1);
			}
		}
		// Lays the grid out in two rows: 5 entries give (5 + 1) / 2 = 3 columns.
		paramGrid.setNumColumns((paramList.size() + 1) / 2);
		paramAdapter.setParamList(paramList);
		paramAdapter.notifyDataSetChanged();
		// Now that paramCode is set, this draws the station markers that refreshMarkers skipped
		// earlier.
		refreshMarkers();
	}

	/**
	 * Mirrors the handler-or-direct pattern of refreshMarkers, using message 10074 with the list
	 * index as arg1.
	 */
	void onTaskListLoaded(List<TaskInfo> list) {
		if (null == list || list.size() == 0) return;

		for (int i = 0; i < list.size(); i++) {
			TaskInfo taskInfo = list.get(i);
			if (handler == null) addTaskMarker(taskInfo, i);
			else {
				Message message = new Message();
				message.what = 10074;
				message.obj = taskInfo;
				message.arg1 = i;
				handler.sendMessage(message);
			}
		}
	}

}
