/*
 * Shows events on a Baidu map. onCreate sets up the map and an eight-entry status grid, then calls
 * reload. reload clears the map, draws a masked region and asks TaskInfoLoader for event data
 * through the shared handler. The flags taskLoaded and dataRequested make loadEventPoints and
 * requestEvents do their work once per reload. onMapStatusChangeFinish calls both again, but they
 * return early until resetMap clears the flags. addTaskMarkers filters a task list by status and
 * passes each match through the handler to addMarker, and tapping a marker starts a
 * TaskDetailsRequest for that event.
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
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.request2.TaskDetailsRequest;
import com.rk.android.qingxu.request2.TaskInfoLoader;
import com.rk.android.qingxu.ui.view.EventMapInfoView;
import com.rk.android.qingxu.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class EventMapActivity extends RKBaseActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, EventMapInfoView.EventInfoListener {
	private ImageView satelliteButton;
	private ImageView plainMapButton;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;
	private MapView mapView;
	private GridView paramGrid;
	ImageView locationButton;
	ProgressBar locationProgress;
	EventMapInfoView infoView;

	BaiduMap baiduMap;
	Handler handler;
	LatLng selectedPosition;
	ParamAdapter2 paramAdapter;
	/**
	 * Shared with paramAdapter, which is given this same list in onCreate and shows its eight
	 * entries.
	 */
	List<ParamInfo> paramInfos = new ArrayList<ParamInfo>();

	/**
	 * Guards loadEventPoints. It is set true even when no outline points load, so no retry happens
	 * until resetMap clears it.
	 */
	private boolean taskLoaded;
	List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
	int defaultStatusIndex = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.activity_eventmap);
		setupGestures();
		initStatusBarView();

		// The handler must exist before ParamAdapter2 is built below, because the adapter,
		// TaskInfoLoader and TaskDetailsRequest all receive it.
		handler = new EventMapHandler(this);

		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText("事件分布");

		locationButton = (ImageView) findViewById(R.id.ivLocation);
		locationButton.setOnClickListener(this);

		satelliteButton = (ImageView) findViewById(R.id.ivWx);
		satelliteButton.setOnClickListener(this);

		plainMapButton = (ImageView) findViewById(R.id.ivPt);
		plainMapButton.setOnClickListener(this);

		zoomInButton = (ImageView) findViewById(R.id.ivZoomIn);
		zoomInButton.setOnClickListener(this);

		zoomOutButton = (ImageView) findViewById(R.id.ivZoomOut);
		zoomOutButton.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.bmapView);
		paramGrid = (GridView) findViewById(R.id.gvParam);

		paramAdapter = new ParamAdapter2(this, paramInfos, handler);
		paramGrid.setAdapter(paramAdapter);

		locationProgress = (ProgressBar) findViewById(R.id.locationProgress);
		ProgressUtil.applyIndeterminateDrawable(this, locationProgress, R.drawable.location_loading);

		// Entry ids run from "0" to "7"; only id "2" gets 1 as its third argument, and all others
		// get 0.
		paramInfos.add(new ParamInfo("0", "待上报", 0));
		paramInfos.add(new ParamInfo("1", "待派遣", 0));
		paramInfos.add(new ParamInfo("2", "待处理", 1));
		paramInfos.add(new ParamInfo("3", "待核查", 0));
		paramInfos.add(new ParamInfo("4", "待结案", 0));
		paramInfos.add(new ParamInfo("5", "待确认", 0));
		paramInfos.add(new ParamInfo("6", "待认领", 0));
		paramInfos.add(new ParamInfo("7", "已结案", 0));
		paramAdapter.setParamList(paramInfos);
		paramAdapter.notifyDataSetChanged();

		// 隐藏地图视图中的第二个子控件（图标或缩放控件）
		View child = mapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}

		// 隐藏比例尺控件
		mapView.showScaleControl(false);

		// The custom zoom buttons replace the built-in controls.
		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapClickListener(this);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		// These limits (3 to 20) are what onMapStatusChangeFinish and the zoom buttons compare the
		// current zoom against.
		baiduMap.setMaxAndMinZoomLevel(20.0f, 3.0f);
		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(true);
		// No map-type button is selected yet, so showNormalMap passes its guard and selects the
		// plain map.
		showNormalMap();
		reload();
	}

	/**
	 * Loads the outline points, animates to a fixed centre at zoom 11.6 over 1200 ms, and adds a
	 * mask overlay. The points are wrapped as the single polygon in the list that
	 * MapUtils.addMaskOverlay takes.
	 */
	final void loadEventPoints() {
		if (taskLoaded) {
			return;
		}
		List<LatLng> pts = MapUtils.loadQingxuPoints(this);
		if (pts != null && pts.size() > 0) {
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 11.6f);
			baiduMap.animateMapStatus(mapStatusUpdate, 1200);

			List<List<LatLng>> points = new ArrayList<List<LatLng>>();
			points.add(pts);
			MapUtils.addMaskOverlay(this, baiduMap, points);
		}
		taskLoaded = true;
	}

	boolean dataRequested = false;

	/**
	 * Order matters: resetMap must clear both flags and the overlays first, or the two loaders
	 * would return at once and draw nothing.
	 */
	private void reload() {
		resetMap();
		loadEventPoints();
		requestEvents();
	}

	/**
	 * baiduMap.clear removes every overlay, including the mask and all markers, which is why
	 * taskLoaded is reset so loadEventPoints redraws the mask.
	 */
	final void resetMap() {
		taskLoaded = false;
		dataRequested = false;
		zoomInButton.setEnabled(true);
		zoomOutButton.setEnabled(true);
		if (baiduMap != null) {
			baiduMap.hideInfoWindow();
			baiduMap.clear();
		}
	}

	/**
	 * With no network it returns before setting dataRequested, so the next finished map move
	 * retries the request. Once the loader starts, the flag blocks repeats until resetMap.
	 */
	private void requestEvents() {
		if (dataRequested) {
			return;
		}
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			return;
		}
		// Message 10007 is sent before the loader starts; after onDestroy nulls the handler, this
		// step is skipped.
		if (handler != null) {
			Message msg = new Message();
			msg.what = 10007;
			handler.sendMessage(msg);
		}
		new TaskInfoLoader(this, handler).requestEventData();
		dataRequested = true;
	}

	/**
	 * Skips a task if either coordinate is exactly 0. The list index passed as time becomes the
	 * zIndex, so later tasks draw above earlier ones.
	 */
	void addMarker(TaskInfo task, int time) {
		if (task == null || mapView == null) {
			return;
		}
		if (0D == task.getLatitude() || 0D == task.getLongitude()) {
			return;
		}
		LatLng point = new LatLng(task.getLatitude(), task.getLongitude());
		MarkerOptions options = new MarkerOptions().position(point).zIndex(time).draggable(false);
		ArrayList<BitmapDescriptor> bitDes = new ArrayList<BitmapDescriptor>();
		bitDes.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion1));
		bitDes.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion2));
		bitDes.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion3));
		bitDes.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_persion4));
		// Four icons with period 10 make an animated marker that cycles through the frames.
		options.icons(bitDes);
		options.period(10);
		Bundle extraInfo = new Bundle();
		// onMarkerClick reads the task back under this same key.
		extraInfo.putSerializable("entity_key", task);
		options.extraInfo(extraInfo);
		options.animateType(MarkerOptions.MarkerAnimateType.grow);
		this.baiduMap.addOverlay(options);
	}

	// 为符合状态的事件添加标注（status 为 -1 时全部添加）；有 handler 时交由 handler 处理
	static void addTaskMarkers(EventMapActivity activity, List list, int status) {
		// Example: with status 2 and tasks whose statuses are 2, 5 and 2, only indexes 0 and 2 are
		// posted, each as message 10005 with the task in obj and its index in arg1.
		if (list != null && list.size() != 0) {
			for (int index = 0; index < list.size(); index++) {
				TaskInfo task = (TaskInfo) list.get(index);
				if (status == -1 || status == task.getEventStatusInt().intValue()) {
					if (activity.handler == null) {
						// With no handler, for example after onDestroy has cleared it, addMarker
						// is called directly on the calling thread.
						activity.addMarker(task, index);
					}
					else {
						Message msg = new Message();
						msg.what = 10005;
						msg.obj = task;
						msg.arg1 = index;
						activity.handler.sendMessage(msg);
					}
				}
			}
		}
	}

	/**
	 * Does nothing when the plain map is already selected, so repeated taps do not reset the map
	 * type.
	 */
	private void showNormalMap() {
		if (baiduMap == null || plainMapButton.isSelected()) {
			return;
		}
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		plainMapButton.setSelected(true);
		satelliteButton.setSelected(false);
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	/**
	 * Zoom buttons are set from the settled zoom against the exact limits. The two loader calls
	 * are no-ops unless reload cleared the flags or an earlier request found no network.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (status == null) {
			return;
		}
		if (baiduMap != null) {
			if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel()) {
				zoomInButton.setEnabled(false);
			}
			else {
				zoomInButton.setEnabled(true);
			}
			if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel()) {
				zoomOutButton.setEnabled(false);
			}
			else {
				zoomOutButton.setEnabled(true);
			}
		}
		loadEventPoints();
		requestEvents();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	/**
	 * Any open info window is hidden first. The method returns true only when the marker carries a
	 * TaskInfo, which tells the map the click was handled.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (baiduMap == null) {
			return false;
		}
		baiduMap.hideInfoWindow();
		if (marker == null) {
			return false;
		}
		Bundle extraInfo = marker.getExtraInfo();
		if (extraInfo == null) {
			return false;
		}
		TaskInfo point = (TaskInfo) extraInfo.getSerializable("entity_key");
		if (point == null) {
			return false;
		}
		// The tapped position is kept in selectedPosition while the details request for the event
		// id runs.
		selectedPosition = marker.getPosition();
		selectedPosition = marker.getPosition();
		new TaskDetailsRequest(this, handler, point.getEventId()).requestTaskDetails();
		return true;
	}

	/**
	 * A tap on empty map only closes the open info window.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		if (baiduMap == null) {
			return;
		}
		baiduMap.hideInfoWindow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finish();
			break;
		// The location button reloads everything: it clears the map, redraws the mask and requests
		// events again.
		case R.id.ivLocation:
			reload();
			break;
		case R.id.ivZoomIn:
			if (baiduMap != null) {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
				baiduMap.animateMapStatus(msu);
				// The zoom is read right after the animation starts, so it is still the old value;
				// hence max−1. Example: at zoom 19 with max 20, one zoomIn reaches 20, so the
				// button is disabled now.
				if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel() - 1) {
					zoomInButton.setEnabled(false);
				}
				if (!zoomOutButton.isEnabled()) {
					zoomOutButton.setEnabled(true);
				}
			}
			break;
		case R.id.ivZoomOut:
			if (baiduMap != null) {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
				baiduMap.animateMapStatus(msu);
				// Same reasoning as zoom in: at zoom 4 with min 3, one zoomOut reaches 3, so zoom
				// out is disabled.
				if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel() + 1) {
					zoomOutButton.setEnabled(false);
				}
				if (!zoomInButton.isEnabled()) {
					zoomInButton.setEnabled(true);
				}
			}
			break;
		case R.id.ivPt:
			showNormalMap();
			break;
		case R.id.ivWx:
			// The selected state of the two buttons tracks the current map type, so tapping
			// satellite again changes nothing.
			if (baiduMap != null && !satelliteButton.isSelected()) {
				baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				satelliteButton.setSelected(true);
				plainMapButton.setSelected(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Overridden to a plain finish.
	 */
	@Override
	public final void finishWithSlideOut() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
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
		// With the handler cleared, requestEvents sends no message and addTaskMarkers calls
		// addMarker directly.
		if (handler != null) {
			// Drops queued messages such as 10005 and 10007 so none reach this activity after it
			// is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView == null) {
			return;
		}
		mapView.onDestroy();
		// Nulling mapView makes the null checks in onResume and onPause skip the map.
		mapView = null;
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen with a plain finish, the same as the back button in the title
		// bar.
		finish();
	}
}
