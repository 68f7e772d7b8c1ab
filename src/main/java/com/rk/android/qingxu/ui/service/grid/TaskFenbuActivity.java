/*
 * Shows task events as a heat map over a Baidu map that the user can pan, zoom and switch between
 * normal and satellite views, and opens a detail window when a task marker is tapped. onCreate
 * builds the handler, then the views, then the status grid and the map, and initMap ends with
 * resetMap, which clears overlays, animates to the fixed default centre and requests events. The
 * request classes, the grid adapter and the info view all receive the same handler, whose cases
 * store events, toggle the progress spinner, add markers, show the detail window and apply a
 * status selection. The destroyed flag and the nulled handler stop late work after onDestroy.
 */
package com.rk.android.qingxu.ui.service.grid;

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
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter2;
import com.rk.android.qingxu.ecological.request.EventMapCallback;
import com.rk.android.qingxu.ecological.request.TaskDetailRequest;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.MapBoundaryDrawer;
import com.rk.android.qingxu.ui.view.EventMapInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 任务分布页面
 */
public class TaskFenbuActivity extends RKBaseActivity implements View.OnClickListener,
		BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener,
		EventMapInfoView.EventInfoListener {
	private MapView mapView;
	private BaiduMap baiduMap;

	//热力图
	private HeatMap heatMap;

	// 控件实例
	private ImageView locationButton;
	private ImageView satelliteButton;
	private ImageView normalMapButton;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;

	/**
	 * Set by onMarkerClick just before the detail request and read in the 10047 case, so the info
	 * window anchors on the most recently tapped marker.
	 */
	private LatLng markerPosition;// 事件位置

	/**
	 * Created in createHandler and given to the adapter, the requests and the info view; set to
	 * null in onDestroy, after which requestEvents and the 6001/6002 cases post no follow-up
	 * messages and addMarkers adds markers directly.
	 */
	private Handler handler;
	/** 是否已经移动至默认位置 */
	private boolean defaultLocated;
	/**
	 * Keeps requestEvents from starting a second request: set true when a request starts and again
	 * in case 6001, and set false in case 6002 and in clearMap.
	 */
	private boolean loadingEvents = false;
	private GridView paramGrid;// 参数网格
	private ParamAdapter2 paramAdapter;

	private List<ParamInfo> paramList = new ArrayList<>();
	private List<EventNew> eventList = new ArrayList<>();

	private EventMapInfoView infoView;// 事件dialog
	/**
	 * Starts at 2, the code of the one entry that initData marks with selectType 1; case 10026
	 * replaces it with the tapped entry's code parsed as an int.
	 */
	private int selectedCode = 2;
	private String bussType;
	private ProgressBar locationProgress;

	/**
	 * description: 初始化ui
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// createHandler must run before initViews, which hands the handler to ParamAdapter2.
		// initViews must run before initData, which fills that adapter and reads mapView through
		// initMap.
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.activity_fenbu_map);
		setupGestures();
		initStatusBarView();
		// 创建Handler
		createHandler();
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
	}

	/**
	 * description: 初始化数据
	 */
	private void initData() {
		// Passed unchanged to EventMapCallback; it is null when the intent has no such extra.
		bussType = getIntent().getStringExtra("bussType");
		// Eight status entries with codes "0" to "7"; only "2" starts selected, and case 10026
		// later moves the selection by display name.
		paramList.add(new ParamInfo("0", "待上报", 0));
		paramList.add(new ParamInfo("1", "待派遣", 0));
		paramList.add(new ParamInfo("2", "待处理", 1));
		paramList.add(new ParamInfo("3", "待核查", 0));
		paramList.add(new ParamInfo("4", "待结案", 0));
		paramList.add(new ParamInfo("5", "待确认", 0));
		paramList.add(new ParamInfo("6", "待认领", 0));
		paramList.add(new ParamInfo("7", "已结案", 0));

		// The adapter already holds this same list from initViews; setting it again and notifying
		// makes the grid draw the entries just added.
		paramAdapter.setParamList(paramList);
		paramAdapter.notifyDataSetChanged();
		// Runs last because initMap ends in resetMap, which starts the first event request.
		initMap();
	}

	/**
	 * description: 初始视图
	 */
	private void initViews() {
		initTitle();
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

		// The handler passed here must already exist, which is why createHandler runs before
		// initViews in onCreate.
		paramAdapter = new ParamAdapter2(this, paramList, handler);
		paramGrid.setAdapter(paramAdapter);
		paramGrid.setVisibility(View.GONE);

		locationProgress = (ProgressBar) findViewById(R.id.locationProgress);
		ProgressUtil.applyIndeterminateDrawable(this, locationProgress, R.drawable.location_loading);
	}

	/**
	 * description: 清除地图
	 */
	private void clearMap() {
		// Resetting both flags lets the following moveToDefault and requestEvents run again; the
		// zoom buttons stay enabled until updateZoomButtons recomputes them on the next finished
		// status change.
		defaultLocated = false;
		loadingEvents = false;
		zoomInButton.setEnabled(true);
		zoomOutButton.setEnabled(true);
		// 隐藏事件详情
		if (baiduMap != null) {
			baiduMap.hideInfoWindow();
			// clear removes markers, the heat map and the boundary lines, so moveToDefault has to
			// redraw the boundaries afterwards.
			baiduMap.clear();
		}
	}

	/**
	 * description: 移动至默认位置
	 */
	private void moveToDefault() {
		// Once per clearMap: the flag keeps repeated calls from re-animating and drawing the
		// boundaries a second time.
		if (defaultLocated)
			return;
		LatLng centerPoint = new LatLng(37.612861,
				112.414989);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(centerPoint,
				11.6f);
		// A 1200 ms animation to zoom 11.6, which follows the zoom-4.5 move that initMap sets up
		// just before.
		baiduMap.animateMapStatus(msu, 1200);
		MapBoundaryDrawer.drawBoundaries(this, baiduMap);

		defaultLocated = true;
	}

	/**
	 * description: 切换普通地图模式
	 */
	private void showNormalMap() {
		// The isSelected check makes a repeated tap do nothing, and the two buttons are always set
		// to opposite selected states.
		if (baiduMap != null && !normalMapButton.isSelected()) {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			normalMapButton.setSelected(true);
			satelliteButton.setSelected(false);
		}
	}

	/**
	 * description: 切换卫星地图模式
	 */
	private void showSatelliteMap() {
		if (baiduMap != null && !satelliteButton.isSelected()) {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
			satelliteButton.setSelected(true);
			normalMapButton.setSelected(false);
		}
	}

	/**
	 * description: 重置地图
	 */
	private void resetMap() {
		// 清除地图
		clearMap();

		// 移动至默认位置
		moveToDefault();

		// 请求事件
		requestEvents();
	}

	/**
	 * description: 更新缩放按钮可用状态
	 */
	private void updateZoomButtons() {
		if (baiduMap == null)
			return;
		// With the 3 to 20 limits from initMap, zoom 20 disables zoom-in, zoom 3 disables
		// zoom-out, and any zoom in between enables both.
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

	/**
	 * description: 地图放大
	 */
	private void zoomIn() {
		if (baiduMap == null)
			return;
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
		baiduMap.animateMapStatus(msu);
		// The test uses max minus one, so with max 20 a tap at zoom 19 disables zoom-in on the tap
		// that heads to 20; onMapStatusChangeFinish later recomputes both buttons from the settled
		// zoom.
		if (baiduMap.getMapStatus().zoom >= baiduMap.getMaxZoomLevel() - 1) {
			zoomInButton.setEnabled(false);
		}
		if (!zoomOutButton.isEnabled()) {
			zoomOutButton.setEnabled(true);
		}
	}

	/**
	 * description: 地图缩小
	 */
	private void zoomOut() {
		if (baiduMap == null)
			return;
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
		baiduMap.animateMapStatus(msu);
		// Mirror of zoomIn: with min 3, a tap at zoom 4 disables zoom-out at once.
		if (baiduMap.getMapStatus().zoom <= baiduMap.getMinZoomLevel() + 1) {
			zoomOutButton.setEnabled(false);
		}
		if (!zoomInButton.isEnabled()) {
			zoomInButton.setEnabled(true);
		}

	}

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	/**
	 * description: 实现OnClickListener接口
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLocation:
			resetMap();
			break;
		case R.id.ivPt:
			showNormalMap();
			break;
		case R.id.ivWx:
			showSatelliteMap();
			break;
		case R.id.ivZoomIn:
			zoomIn();
			break;
		case R.id.ivZoomOut:
			zoomOut();
			break;
		// rlBack is the title bar's back area, registered with this listener in initTitle.
		case R.id.rlBack:
			finishWithAnimation();
			break;
		default:
			break;
		}
	}

	/**
	 * description: 结束Activity
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// From here on requestEvents and the result cases post no further handler messages.
		handler = null;
		if (baiduMap != null)
			baiduMap.setMyLocationEnabled(false);
		if (mapView == null)
			return;
		// Set only when a map view still exists; the heat map callback checks it before touching
		// baiduMap.
		destroyed = true;
		mapView.onDestroy();
		mapView = null;
	}

	private boolean destroyed;

	@Override
	public void onMapClick(LatLng point) {
		// 隐藏事件详情
		if (baiduMap == null)
			return;
		baiduMap.hideInfoWindow();
	}

	/**
	 * description: 实现接口BaiduMap.OnMapStatusChangeListener
	 */
	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Keeps the zoom buttons in step with zoom changes from gestures as well as from the
		// buttons.
		updateZoomButtons();
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	/**
	 * description: 实现接口 BaiduMap.OnMarkerClickListener
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// 隐藏事件详情
		if (baiduMap == null)
			return false;
		// Hides any open window first, so a tap that leads to no detail request leaves no stale
		// window showing.
		baiduMap.hideInfoWindow();
		if (marker == null)
			return false;
		Bundle bundle = marker.getExtraInfo();
		if (bundle == null)
			return false;
		// The "entity_key" entry is put there by addMarker; a marker without it returns false and
		// requests no detail.
		TaskInfo task = (TaskInfo) bundle
				.getSerializable("entity_key");
		if (task == null)
			return false;

		// Stored before the request so that case 10047 can anchor the window here.
		markerPosition = marker.getPosition();
		markerPosition = marker.getPosition();

		// 通过事件Id请求事件详情
		TaskDetailRequest evDetailRequest = new TaskDetailRequest(TaskFenbuActivity.this, true, handler, task.getEventId());
		evDetailRequest.request();
		return true;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mapView is null after onDestroy, so lifecycle calls after that are skipped.
		if (mapView == null)
			return;
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView == null)
			return;
		mapView.onResume();
	}

	/**
	 * Builds the point list on a new thread, then posts to uiHandler, which is created on the
	 * calling thread (the main thread, since case 6001 calls this) and adds the overlay there.
	 */
	private void drawHeatMap() {
		final Handler uiHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (!destroyed)
					baiduMap.addHeatMap(heatMap);
			}

		};

		new Thread() {
			@Override
			public void run() {
				super.run();

				List<LatLng> data = buildHeatPoints();
				// 获取热力图对象
				heatMap = new HeatMap.Builder().radius(20).data(data)
					.build();
				// heatMap is assigned before this message is sent, so the handler adds the freshly
				// built map.
				uiHandler.sendEmptyMessage(0);
			};
		}.start();
	}

	/**
	 * Skips while a load is in flight; when offline it shows a toast and returns without setting
	 * the flag, so a later tap can retry.
	 */
	private void requestEvents() {
		if (loadingEvents)
			return;
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToast(getString(R.string.str_connectivity_failed), false);
			return;
		}
		if (handler != null) {
			// 10007 swaps the locate button for the progress spinner, and cases 6001 and 6002 swap
			// it back through 10006.
			Message dialogMessage = new Message();
			// 显示定位进度
			dialogMessage.what = 10007;
			handler.sendMessage(dialogMessage);
		}
		// Results arrive in the handler as 6001 with a List<EventNew> in obj, or as 6002.
		new EventMapCallback(this, false, handler, bussType).requestEventMap();
		loadingEvents = true;
	}

	/**
	 * Turns each event's string latitude and longitude into a LatLng; with no events it returns an
	 * empty list.
	 */
	private List<LatLng> buildHeatPoints() {
		List<LatLng> data = new ArrayList<>();
		// An unparsable or null coordinate skips only that event. The other events are still
		// drawn.
		for (int i = 0; i < eventList.size(); i++) {
			try {
				double lat = Double.parseDouble(eventList.get(i).getLat());
				double lon = Double.parseDouble(eventList.get(i).getLon());
				data.add(new LatLng(lat, lon));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * description: 创建Handler
	 */
	private void createHandler() {
		// Built on the main thread in onCreate, so every case runs on the main thread and may
		// touch views and the map.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				// Replaces the stored events with the payload, starts the background heat map
				// build and then hides the spinner.
				case 6001: {// 请求事件地图成功
					loadingEvents = true;
					loadingEvents = true;
					List<EventNew> events = (List<EventNew>) msg.obj;
					eventList.clear();
					eventList.addAll(events);
					drawHeatMap();
					if (handler != null) {
						Message dialogMessage = new Message();
						dialogMessage.what = 10006;
						handler.sendMessage(dialogMessage);
					}
				}
					break;
				case 6002:// 请求事件地图失败
					// Clearing the flag lets the next resetMap send a new request.
					loadingEvents = false;
					if (handler != null) {
						Message dialogMessage = new Message();
						dialogMessage.what = 10006;
						handler.sendMessage(dialogMessage);
					}
					break;
				// Posted by addMarkers; arg1 is the task's index in its list and becomes the
				// marker's zIndex.
				case 10005:// 添加事件覆盖物
					TaskInfo task = (TaskInfo) msg.obj;

					addMarker(task, msg.arg1);
					break;
				case 10006:// 隐藏定位进度
					locationProgress.setVisibility(View.GONE);
					locationButton.setVisibility(View.VISIBLE);
					break;
				case 10007:// 显示定位进度
					locationButton.setVisibility(View.GONE);
					locationProgress.setVisibility(View.VISIBLE);
					break;
				case 10047: {// 请求事件详情成功
					// Created once and reused; each detail result only rebinds it to the new
					// TaskInfo.
					if (infoView == null) {
						infoView = new EventMapInfoView(TaskFenbuActivity.this, handler,
								TaskFenbuActivity.this);
					}
					TaskInfo t = (TaskInfo) msg.obj;
					infoView.bind(t);
					// Anchored at the last tapped marker with a y offset of minus the dp_size_22
					// dimension in pixels.
					InfoWindow infoWindow = new InfoWindow(infoView,
							markerPosition, -getResources()
							.getDimensionPixelSize(R.dimen.dp_size_22));
					baiduMap.showInfoWindow(infoWindow);
				}
					break;
				// Every entry whose display name equals the tapped one gets selectType 1 and all
				// others 0; the map is then cleared and recentred, and with no map the whole case
				// returns early.
				case 10026:// 选中事件参数
				{
					if (baiduMap == null)
						return;
					ParamInfo paramInfo = (ParamInfo) msg.obj;
					for (int i = 0; i < paramList.size(); i++) {
						if (paramList.get(i).getDisplayName()
								.equals(paramInfo.getDisplayName())) {
							paramList.get(i).setSelectType(1);

						} else {
							paramList.get(i).setSelectType(0);
						}
					}
					paramAdapter.setParamList(paramList);
					paramAdapter.notifyDataSetChanged();
					// 清除地图
					clearMap();

					// 移动至默认位置
					moveToDefault();
					// Throws NumberFormatException for a code that is not an integer.
					selectedCode = Integer.parseInt(paramInfo.getCode());
				}
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * description: 初始化地图
	 */
	private void initMap() {
		// 隐藏手机风格自带的放大缩小按钮
		View child = mapView.getChildAt(1);
		// Only the child at index 1 is hidden, and only when it is an ImageView or ZoomControls.
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}

		mapView.showScaleControl(false);
		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapClickListener(this);
		// Turned off again in onDestroy.
		baiduMap.setMyLocationEnabled(true);// 开启定位图层
		MyLocationConfiguration config = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null);
		baiduMap.setMyLocationConfigeration(config);

		float xx = 20.0f;
		float yy = 3.0f;
		// These limits, 3 to 20, drive the enabled state of the zoom buttons.
		baiduMap.setMaxAndMinZoomLevel(xx, yy);

		// 地图UI设置
		UiSettings settings = baiduMap.getUiSettings();

		// 隐藏指南针
		settings.setCompassEnabled(false);
		// 禁用旋转手势
		settings.setRotateGesturesEnabled(false);
		// 启用滑动手势
		settings.setScrollGesturesEnabled(true);
		// 禁用3D视角
		settings.setOverlookingGesturesEnabled(false);
		// 启用缩放手势
		settings.setZoomGesturesEnabled(true);

		// 移动至地图中心点
		LatLng centerPoint = new LatLng(37.612861, 112.414989);
		// A wide first view at zoom 4.5; the resetMap below then animates the map to zoom 11.6
		// over 1200 ms.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(centerPoint,
				4.5f);
		baiduMap.animateMapStatus(msu);
		// Neither button is selected at this point, so this call always applies the normal map
		// type and selects its button.
		showNormalMap();

		// 请求事件
		resetMap();
	}


	private void initTitle() {
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("事件分布");
	}

	@Override
	public void finishWithAnimation() {
		// 从右侧滑出退出
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	/**
	 * A type of -1 takes every task, any other type only tasks whose getEventStatusInt equals it;
	 * when the handler exists each marker goes through case 10005, otherwise it is added directly.
	 */
	private void addMarkers(List<TaskInfo> tasks, int type) {
		if (tasks == null || tasks.size() == 0)
			return;
		for (int i = 0; i < tasks.size(); i++) {
			TaskInfo task = tasks.get(i);
			if (type == -1 || type == task.getEventStatusInt()) {
				if (handler == null) {
					addMarker(task, i);
				} else {
					Message addMarkerMessage = new Message();
					addMarkerMessage.what = 10005;
					addMarkerMessage.obj = task;
					addMarkerMessage.arg1 = i;
					handler.sendMessage(addMarkerMessage);
				}
			}
		}
	}

	/**
	 * description: 添加覆盖物
	 */
	private void addMarker(TaskInfo task, int sortIndex) {
		if (task == null)
			return;
		// A coordinate of exactly 0.0 in either axis gets no marker.
		if (0.0 == task.getLatitude()
				|| 0.0 == task.getLongitude()) {
			return;
		}
		LatLng point = new LatLng(task.getLatitude(), task.getLongitude());
		OverlayOptions mOverlayOptions = new MarkerOptions()
				.position(point)
				.zIndex(sortIndex).draggable(false);
		// Four frames with period 10 give the marker an animated icon.
		ArrayList<BitmapDescriptor> list = new ArrayList<>();
		list.add(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_persion1));
		list.add(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_persion2));
		list.add(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_persion3));
		list.add(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_persion4));
		((MarkerOptions) mOverlayOptions).icons(list).period(10);
		Bundle bundle = new Bundle();
		// Read back under the same key by onMarkerClick.
		bundle.putSerializable("entity_key", task);
		((MarkerOptions) mOverlayOptions).extraInfo(bundle);
		((MarkerOptions) mOverlayOptions)
				.animateType(MarkerOptions.MarkerAnimateType.grow);
		baiduMap.addOverlay(mOverlayOptions);
	}

	public void onLocate(Double lat, Double lon) {
	}
}
