/*
 * Shows monitoring points for one parameter code as markers on a map, with a side drawer for
 * filters, zoom and map-type buttons, and a district boundary search. initViews binds and sizes
 * the views, initData configures the map and calls dismissLoadingDialog, which clears the map,
 * requests station data through GetMapPointInfoTask with uiHandler, and starts the boundary
 * search. Station lists are kept per parameter code in paramGroups, and background work starts
 * through fetchParams. Package-visible steps turn paramGroups into enterprise groups, scale
 * filters and markers. The dataLoaded flag and the shared lists paramGroups, scaleGroups,
 * filteredParams and the condition lists tie these steps together.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.LoadingDialog;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YYNearbyActivity extends BaseActivity 
		implements View.OnClickListener,
				BaiduMap.OnMapClickListener, 
				BaiduMap.OnMapStatusChangeListener, 
				BaiduMap.OnMarkerClickListener,
				DrawerLayout.DrawerListener{

	// 底图地图
	BaiduMap mBaiduMap;

	/**
	 * Parameter code used to preselect the matching option and to build the marker icons and info
	 * window; onDrawerClosed and the dining tab reload with it.
	 */
	String defaultCode = "a34041";
	String defaultTitle = "油烟浓度";
	
	
	// 左侧菜单
	@BindView(R.id.drawerLayout)
	DrawerLayout drawerLayout;
	@BindView(R.id.rlMenu)
	FrameLayout rlMenu;
	
	@BindView(R.id.lySelect)
	LinearLayout lySelect;
	@BindView(R.id.tvTitleCondation)
	TextView tvTitleCondation;

	/*------------  最左侧的筛选列表  ---------------------*/
	@BindView(R.id.statusBarView2)
	View statusBarView2;
	@BindView(R.id.ly_time)
	LinearLayout lyTime;
	@BindView(R.id.gvTime)
	NoScrollGridView gvTime;
	@BindView(R.id.tvCondation)
	TextView tvCondation;
	
	@BindView(R.id.gvParam)
	NoScrollGridView gvParam;
	
	@BindView(R.id.tvBiaozhun)
	TextView tvBiaozhun;
	@BindView(R.id.gvBzCondations)
	NoScrollGridView gvBzCondations;
	@BindView(R.id.tvWeiguan)
	TextView tvWeiguan;
	@BindView(R.id.gvWgCondations)
	NoScrollGridView gvWgCondations;
	@BindView(R.id.bmapView)
	MapView bmapView;
	@BindView(R.id.ivZoomOut)
	ImageView ivZoomOut;
	@BindView(R.id.ivZoomIn)
	ImageView ivZoomIn;
	@BindView(R.id.ivShowPt)
	ImageView ivShowPt;
	@BindView(R.id.ivShowWx)
	ImageView ivShowWx;
	@BindView(R.id.ivPt)
	ImageView ivPt;
	@BindView(R.id.ivWx)
	ImageView ivWx;
	@BindView(R.id.ivLocation)
	ImageView ivLocation;
	@BindView(R.id.ivCanyin)
	ImageView ivCanyin;
	@BindView(R.id.tvCanyin)
	TextView tvCanyin;
	@BindView(R.id.rl_canyin)
	RelativeLayout rlCanyin;
	@BindView(R.id.tvMap)
	TextView tvMap;
	@BindView(R.id.ivMap)
	ImageView ivMap;
	@BindView(R.id.rl_map)
	RelativeLayout rlMap;

	/**
	 * Adapters for the two filter grids, rebuilt by initConditions each time it runs.
	 */
	ConditionAdapter2 bzAdapter, wgAdapter;
	LoadingDialog loadingDialog2;
	
	/**
	 * Created in initViews and passed to the adapters and tasks, so initViews must run before
	 * initData.
	 */
	private Handler uiHandler;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_nearby;
	}

	@Override
	protected final void initViews() {
		tvTitleCondation.setText("油烟浓度");
		tvCondation.setText("油烟浓度");
		lySelect.setVisibility(View.GONE);
		
		ViewGroup.LayoutParams ll = rlMenu.getLayoutParams();
		// The drawer takes 85% of the screen width; on a 1080 px screen that is (int)(1080 * 0.85)
		// = 918 px.
		ll.width = (int)(DeviceUtils.getScreenWidth(getApplicationContext()) * 0.85);
		rlMenu.setLayoutParams(ll);
		drawerLayout.addDrawerListener(this);
		
		ProgressUtil.applyIndeterminateDrawable(this, locationProgress, R.drawable.location_loading);
		
		ivLocation.setOnClickListener(this);
		ivWx.setOnClickListener(this);
		ivPt.setOnClickListener(this);
		ivZoomIn.setOnClickListener(this);
		ivZoomOut.setOnClickListener(this);
		rlCanyin.setOnClickListener(this);
		rlMap.setOnClickListener(this);
		
		// Below KitKat the spacer is hidden. From KitKat on it is given the status bar height, so
		// the drawer content starts below the status bar.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			statusBarView2.setVisibility(View.GONE);
		}else {
			ViewGroup.LayoutParams lp = statusBarView2.getLayoutParams();
			lp.height = DeviceUtils.getStatusBarHeight(this);
			statusBarView2.setLayoutParams(lp);
			statusBarView2.setVisibility(View.VISIBLE);
		}
		
		// Built after all views are bound, because initData hands it to ParamInfoAdapter.
		uiHandler = new YYNearbyHandler(this);
	}

	@Override
	protected final void initData() {
		paramAdapter = new ParamInfoAdapter(this, uiHandler);
		gvParam.setAdapter(paramAdapter);
		
		// 控制缩放控件隐藏
		View child = bmapView.getChildAt(1);
		if (child != null
				&& (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		bmapView.showScaleControl(false);
		bmapView.showZoomControls(false);
		
		mBaiduMap = bmapView.getMap();
		mBaiduMap.setOnMapStatusChangeListener(this);
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setOnMapClickListener(this);
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		// Zoom limits 3 to 20; the zoom button handlers and onMapStatusChangeFinish compare
		// against these values.
		mBaiduMap.setMaxAndMinZoomLevel(20f, 3f);
		
		UiSettings uiSettings = mBaiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(true);
		
		// Starting camera at a fixed point with zoom 4.5, inside the 3 to 20 range set above.
		MapStatusUpdate su = MapStatusUpdateFactory.newLatLngZoom(new LatLng(37.612861, 112.414989), 4.5f);
		mBaiduMap.animateMapStatus(su);
		
		showNormalMap();

		// Starts the first load; at this point loadState is still 0, so the map is cleared and
		// stations are requested.
		dismissLoadingDialog();
	}

	@Override
	protected final void initListeners() {
	}

	// -----------------------------------------------------------
	
	private void dismissLoadingDialog() {
		// loadState 0 means a reload is allowed. onResume, onPause, the location button and drawer
		// changes reset it to 0 before calling here.
		if (loadState == 0) {
			// 1.首先清空原有的信息
			resetMap();
		}

		if (loadState == 0) {
			// 显示定位中
			showLocating(true);

			// With no network only a toast is shown. The location spinner set just above stays
			// visible, and paramGroups keeps its old contents.
			if (!AndroidUtil.isNetworkAvailable()) {
				ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
			} else {
				lyTime.setVisibility(View.GONE);
				// Old groups are dropped before the new request, so data from earlier loads does
				// not mix into the results.
				paramGroups.clear();
				GetMapPointInfoTask task = new GetMapPointInfoTask(this, uiHandler);
				task.requestMapStations();
			}
		}
		
		// 设置默认行政区划
		searchDistrict("清徐县", true);
	}

	/**
	 * Set by the location button so repeated taps do nothing until resetLoadingState clears it.
	 */
	boolean locating = false;
	private int loadState = 0;
	
	/**
	 * 显示或者隐藏定位中提示
	 * 
	 * @param show
	 */
	final void showLocating(boolean show) {
		if (show) {
			ivLocation.setVisibility(View.GONE);
			locationProgress.setVisibility(View.VISIBLE);
		} else {
			ivLocation.setVisibility(View.VISIBLE);
			locationProgress.setVisibility(View.GONE);
		}
	}

	// ------------------------------基层筛选-------------------------------

	private ParamInfoAdapter paramAdapter;
	private void fillParamOptions(List<ParamInfo> paramOptions) {
		// An empty list leaves the grid untouched, so the previous options stay on screen.
		if(paramOptions.size() <= 0) return;
		
		for (ParamInfo item: paramOptions) {
			// Only items whose code equals defaultCode get select type 1; the others keep the type
			// they came with.
			if(this.defaultCode.equals(item.getCode()))
				item.setSelectType(1);
		}
		gvParam.setNumColumns(3);
		paramAdapter.setItems(paramOptions);
	}
	
	// ---------------加载指定点位标记，数据查询-----------------

	Map<String, List<JcParam>> paramGroups = new HashMap<>();

	public boolean canyinSelected = true;
	public boolean dataLoaded = false;
	private List<JcParam> cachedParams = new ArrayList<>();
	private String currentDistrict = "";
	
	/**
	 * Loads only once per reset. Callers set dataLoaded to false first, as onDrawerClosed and the
	 * location button do, to allow another load.
	 */
	void loadParams(Map<String, List<JcParam>> map, String code) {
		// 防止重复加载
		if(!dataLoaded) {
			dataLoaded = true;
			fetchParams(map, code);
		}
	}

	/**
	 * 根据参数的类型加载站点标记点
	 * @param map				参数的站点分组
	 */
	private void fetchParams(Map<String, List<JcParam>> map, String code) {
		// A null map adds nothing, and the cached paramGroups stay as they are. A non-null map
		// replaces any lists under the same codes.
		if (map != null) {
			paramGroups.putAll(map);
		}
		// The task gets the map as passed, which may be null, and runs on a new thread, not the UI
		// thread.
		NearbyDataLoadTask task = new NearbyDataLoadTask(this, code, map);
		new Thread(task).start();
	}
	
	// ---------------------------------------------

	/**
	 * 重置地图
	 */
	void resetMap() {
		ivZoomIn.setEnabled(true);
		ivZoomOut.setEnabled(true);

		if (mBaiduMap != null) {
			mBaiduMap.hideInfoWindow();
			mBaiduMap.clear();
		}
	}

	/**
	 * Enterprise representatives keyed by scale label; filled by groupByEnterprise and read by
	 * filterByScale.
	 */
	Map<String, List<JcParam>> scaleGroups = new HashMap<>();
	private DistrictSearch mDistrictSearch;
	
	/**
	 * 搜索城市的行政区域边界
	 * 
	 * @param district	行政区
	 * @param map   	是否切地图
	 */
	private void searchDistrict(String district, boolean map) {
		// The full name is saved before any trimming, so the dining tab searches again with the
		// same text.
		currentDistrict = district;
		// Any earlier search object is destroyed before a new one is made, so only one listener
		// stays registered.
		if (mDistrictSearch != null) {
			mDistrictSearch.destroy();
		}
		mDistrictSearch = DistrictSearch.newInstance();
		mDistrictSearch.setOnDistrictSearchListener(new DistrictBoundaryListener(this, map));
		
		// Text from the first full-width opening parenthesis onward is cut off; for example "A（B）"
		// is searched as "A". The city name stays fixed.
		if(!TextUtils.isEmpty(district) && district.contains("（")) {
			int pos = district.indexOf("（");
			district = district.substring(0, pos);
		}
		
		// 获取行政区域边界坐标点
		DistrictSearchOption option = new DistrictSearchOption()
				.cityName("太原市")
				.districtName(district);
		mDistrictSearch.searchDistrict(option);
	}

	// 切换到普通地图
	private void showNormalMap() {
		// Does nothing if the map is missing or ivPt is already selected. Otherwise it switches to
		// the normal map and shows the normal-map indicator.
		if (mBaiduMap == null || ivPt.isSelected())
			return;

		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		ivShowPt.setVisibility(View.VISIBLE);
		ivShowWx.setVisibility(View.GONE);
	}

	@OnClick({R.id.lyCondation, R.id.rlShowPt, R.id.rlShowWx})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.lyCondation:
			drawerLayout.openDrawer(rlMenu);
			break;
		case R.id.rlShowPt:
			showNormalMap();
			break;
		// Same switch as the ivWx case in onClick, reached from a different view id.
		case R.id.rlShowWx:
			// 切换到卫星地图
			if (mBaiduMap != null && !ivWx.isSelected()) {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				ivShowPt.setVisibility(View.GONE);
				ivShowWx.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	// ---------------------地图点击---------------------

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (status == null)
			return;

		if (mBaiduMap != null) {
			if (mBaiduMap.getMapStatus().zoom >= mBaiduMap.getMaxZoomLevel()) {
				ivZoomIn.setEnabled(false);
			} else {
				ivZoomIn.setEnabled(true);
			}

			if (mBaiduMap.getMapStatus().zoom <= mBaiduMap.getMinZoomLevel()) {
				ivZoomOut.setEnabled(false);
			} else {
				ivZoomOut.setEnabled(true);
			}
		}
	}

	private MapYYInfoView infoView;
	private LatLng markerPosition;
	@Override
	public boolean onMarkerClick(Marker marker) {
		if(mBaiduMap == null) return false;
		
		mBaiduMap.hideInfoWindow();
		if(marker == null) return false;
		
		Bundle bundle = marker.getExtraInfo();
		if(bundle == null) return false;
		
		// Reads the entity that applyFilteredParams stored under the same "entity_key".
		JcParam data = (JcParam) bundle.getSerializable("entity_key");
		if(data == null) return false;

		markerPosition = marker.getPosition();
		// A single info view is made once and reused, with its content swapped through updateInfo.
		if(infoView == null) {
			infoView = new MapYYInfoView(this, defaultCode);
		}
		infoView.updateInfo(data, defaultCode);
		
		// The negative offset of dp_size_36 shows the window above the marker point, not over it.
		InfoWindow mInfoWindow = new InfoWindow(
				infoView, 
				markerPosition, 
				-getResources().getDimensionPixelSize(R.dimen.dp_size_36));
		mBaiduMap.showInfoWindow(mInfoWindow);
		
		MapStatus mapStatus = mBaiduMap.getMapStatus();
		// Centers the clicked marker at the current zoom over 1200 ms, so the zoom level does not
		// change.
		MapStatusUpdate su = MapStatusUpdateFactory.newLatLngZoom(markerPosition, mapStatus.zoom);
		mBaiduMap.animateMapStatus(su, 1200);
		
		return true;
	}
	
	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
		if(mBaiduMap == null) return;
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public void onDrawerOpened(@NonNull View drawerView) {
	}

	@Override
	public void onDrawerClosed(@NonNull View drawerView) {
		if (pendingType != selectedType) {
			selectedType = pendingType;

			dataLoaded = false;
			loadState = 0;
			dismissLoadingDialog();
		} else {
			if(loadingDialog2 == null) {
				loadingDialog2 = new LoadingDialog(this);
				loadingDialog2.setCancelable(false);
			}
			loadingDialog2.show();
			
			String code = defaultCode;
			
			resetMap();

			// 准备查询数据
			searchDistrict("清徐县", false);
			dataLoaded = false;
			// Passing null keeps paramGroups as it is. The task then receives null and the current
			// defaultCode.
			loadParams(null, code);
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	@Override
	public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;
		case R.id.ivLocation:
			// Resets dataLoaded and loadState so dismissLoadingDialog reloads everything.
			if(!locating) {
				locating = true;
				
				dataLoaded = false;
				loadState = 0;
				dismissLoadingDialog();
			}
			break;
		case R.id.ivPt:
			showNormalMap();
			break;
		case R.id.ivZoomIn:
			if (mBaiduMap != null) {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
				mBaiduMap.animateMapStatus(msu);
				// Compares against max minus one, expecting the one-step zoom in just started.
				// With max 20, a zoom of 19.5 before the step disables zoom in.
				if (mBaiduMap.getMapStatus().zoom >= mBaiduMap.getMaxZoomLevel() - 1) {
					ivZoomIn.setEnabled(false);
				}

				// Any zoom in moves away from the minimum, so zoom out is enabled again.
				if (!ivZoomOut.isEnabled()) {
					ivZoomOut.setEnabled(true);
				}
			}
			break;
		case R.id.ivZoomOut:
			if (mBaiduMap != null) {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
				mBaiduMap.animateMapStatus(msu);
				// Mirror of the zoom in check. With min 3, a zoom of 3.4 before the step disables
				// zoom out.
				if (mBaiduMap.getMapStatus().zoom <= mBaiduMap.getMinZoomLevel() + 1) {
					ivZoomOut.setEnabled(false);
				}

				if (!ivZoomIn.isEnabled()) {
					ivZoomIn.setEnabled(true);
				}
			}
			break;
		case R.id.ivWx:
			// 切换到卫星地图
			if (mBaiduMap != null && !ivWx.isSelected()) {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				ivShowPt.setVisibility(View.GONE);
				ivShowWx.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.rl_canyin:
			// Acts only when the dining tab is not already selected. It resets dataLoaded, updates
			// the tab colors and indicators, and restores the default title.
			if(!canyinSelected) {
				canyinSelected = true;
				dataLoaded = false;
				
				tvCondation.setText(defaultTitle);

				tvMap.setTextColor(getResources().getColor(R.color.text_gray59));
				ivMap.setVisibility(View.GONE);
				
				tvCanyin.setTextColor(getResources().getColor(R.color.common_title_color));
				ivCanyin.setVisibility(View.VISIBLE);

				// With no cached groups it reloads from the server. Otherwise it redraws the
				// boundary for the last district and reprocesses the cached groups with
				// defaultCode.
				if(paramGroups.isEmpty()) {
					loadState = 0;
					dismissLoadingDialog();
				}else {
					resetMap();

					searchDistrict(currentDistrict, false);
					fetchParams(paramGroups, defaultCode);
				}
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected final void handleMessageEvent(MessageEvent event) {

	}

	@Override
	public final void finishWithSlideOut() {
		// Back first closes an open drawer and leaves the activity only when the drawer is closed.
		if(drawerLayout.isDrawerOpen(rlMenu)) {
			drawerLayout.closeDrawers();
		}else {
			finish();
			overridePendingTransition(R.anim.no_move, R.anim.right_out);
		}
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Resetting loadState here allows the next dismissLoadingDialog call to reload. The
		// MapView lifecycle calls are skipped once onDestroy has set it to null.
		loadState = 0;
		if (bmapView == null)
			return;
		bmapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		loadState = 0;
		if (bmapView == null)
			return;
		bmapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Turns off my-location, frees the district search, then destroys the MapView. Setting it
		// to null makes later onResume and onPause calls return early.
		super.onDestroy();
		
		if(mBaiduMap != null)
			mBaiduMap.setMyLocationEnabled(false);
		
		if (mDistrictSearch != null)
			mDistrictSearch.destroy();
		
		if (bmapView == null)
			return;
		bmapView.onDestroy();
		bmapView = null;
	}

	/**
	 * 按企业合并同一参数下的点位，并按企业规模分组
	 * 
	 * @param code	参数编码
	 */
	void groupByEnterprise(String code) {
		// Expects a non-empty list under code, because the first element is read without a check.
		// The add flags are cleared first so each point can be grouped again.
		List<JcParam> params = paramGroups.get(code);
		for (int i = 0; i < params.size(); i++) {
			params.get(i).setAdd(false);
		}
		
		List<JcParam> enterprises = new ArrayList<>();
		enterprises.add(params.get(0));
		// The enterprises list grows while it is looped over. Each pass gathers every point with
		// the same entOid as the current representative, then appends the first point not yet
		// grouped. The loop ends when every point is grouped. Example: A1(X), B1(Y), A2(X) gives
		// the representatives [A1, B1], with A1.params = [A1, A2].
		for (int i = 0; i < enterprises.size(); i++) {
			JcParam first = enterprises.get(i);
			List<JcParam> sameEnterprise = new ArrayList<>();
			for (int j = 0; j < params.size(); j++) {
				JcParam item = params.get(j);
				if (first.getDetailYY().getEntDeviceView().getEntOid()
						.equals(item.getDetailYY().getEntDeviceView().getEntOid())) {
					sameEnterprise.add(item);
					item.setAdd(true);
				}
			}
			first.setParams(sameEnterprise);
			
			// 下一个尚未归组的点位作为新的企业
			for (int j = 0; j < params.size(); j++) {
				JcParam item = params.get(j);
				if (!item.isAdd()) {
					enterprises.add(item);
					break;
				}
			}
		}
		
		// Representatives are bucketed under the three scale labels. Any other scale value is left
		// out of scaleGroups, so it never reaches a filter.
		scaleGroups.clear();
		for (int i = 0; i < enterprises.size(); i++) {
			ZhanDianDetailYY detail = enterprises.get(i).getDetailYY();
			if ("大型".equals(detail.getEntDeviceView().getScale())) {
				if (scaleGroups.containsKey("大型")) {
					scaleGroups.get("大型").add(enterprises.get(i));
				} else {
					List<JcParam> group = new ArrayList<>();
					group.add(enterprises.get(i));
					scaleGroups.put("大型", group);
				}
			} else if ("中型".equals(detail.getEntDeviceView().getScale())) {
				if (scaleGroups.containsKey("中型")) {
					scaleGroups.get("中型").add(enterprises.get(i));
				} else {
					List<JcParam> group = new ArrayList<>();
					group.add(enterprises.get(i));
					scaleGroups.put("中型", group);
				}
			} else if ("小型".equals(detail.getEntDeviceView().getScale())) {
				if (scaleGroups.containsKey("小型")) {
					scaleGroups.get("小型").add(enterprises.get(i));
				} else {
					List<JcParam> group = new ArrayList<>();
					group.add(enterprises.get(i));
					scaleGroups.put("小型", group);
				}
			}
		}
	}

	/**
	 * 按选中的企业规模筛选点位
	 */
	void filterByScale() {
		// Index 0 of wgConditions is the "all" option. When it is selected, every scale group is
		// added. Any other selected option adds only the group whose key equals its name.
		filteredParams.clear();
		for (int i = 0; i < wgConditions.size(); i++) {
			if (wgConditions.get(i).isSelect()) {
				if (i == 0) {
					// 全部
					for (String key : scaleGroups.keySet()) {
						filteredParams.addAll(scaleGroups.get(key));
					}
				} else if (scaleGroups.keySet().contains(wgConditions.get(i).getName())) {
					filteredParams.addAll(scaleGroups.get(wgConditions.get(i).getName()));
				}
			}
		}
	}

	/**
	 * 按企业归并指定参数的点位，再按选中的企业规模筛选
	 */
	void clearParamGroup(String code) {
		// Grouping must run before filtering, because filterByScale reads the scaleGroups that
		// groupByEnterprise rebuilds.
		groupByEnterprise(code);
		filterByScale();
	}

	/**
	 * 用新加载的点位重建筛选条件，并按其筛选点位
	 */
	void refreshMapMarkers() {
		// initConditions rebuilds wgConditions with only "all" selected, so the filter that
		// follows takes every scale group.
		initConditions();
		filterByScale();
	}

	/**
	 * 数据返回后结束定位中状态
	 */
	void resetLoadingState() {
		locating = false;
		showLocating(false);
	}

	/**
	 * 根据已加载的参数分组生成参数选项
	 */
	void refreshParamOptions() {
		// One option per code, named after the first point's sc entry, so each list in paramGroups
		// must be non-empty. The order follows the HashMap keys.
		List<ParamInfo> paramOptions = new ArrayList<>();
		for (String key : paramGroups.keySet()) {
			paramOptions.add(new ParamInfo(key, paramGroups.get(key).get(0).getSc().getName(), 0));
		}
		for (ParamInfo item : paramOptions) {
			if (this.defaultCode.equals(item.getCode())) {
				item.setSelectType(1);
			}
		}
		fillParamOptions(paramOptions);
	}

	/**
	 * 在地图上添加点位标记
	 * 
	 * @param params	点位
	 * @param code		参数编码
	 */
	void applyFilteredParams(List<JcParam> params, String code) {
		for (int i = 0; i < params.size(); i++) {
			ZhanDianDetailYY detail = params.get(i).getDetailYY();
			LatLng position = new LatLng(detail.getEntDeviceView().getLatitude(),
					detail.getEntDeviceView().getLongitude());
			// The marker's z-index equals its list position, so later points are drawn above
			// earlier ones. The entity is stored as a Serializable in the bundle for
			// onMarkerClick.
			MarkerOptions options = new MarkerOptions().position(position).zIndex(i).draggable(false);
			options.icon(BitmapDescriptorFactory.fromView(new MapYYOverlayView(this, params.get(i), code)));
			Bundle bundle = new Bundle();
			bundle.putSerializable("entity_key", (Serializable) params.get(i));
			options.extraInfo(bundle);
			options.animateType(MarkerOptions.MarkerAnimateType.grow);
			mBaiduMap.addOverlay(options);
		}
	}

	/**
	 * 初始化侧边栏的筛选条件
	 */
	void initConditions() {
		tvBiaozhun.setText("餐饮站");
		tvWeiguan.setText("企业规模");
		// Used only to check which scales occur among the points of every code, which decides the
		// scale options shown.
		Map<String, List<JcParam>> scaleMap = new HashMap<>();
		
		bzConditions.clear();
		// The station filter has only its "all" option, preselected.
		bzConditions.add(new MapCondation("全部", true));
		bzAdapter = new ConditionAdapter2(this, bzConditions, new NearbyFirstConditionListener(this));
		gvBzCondations.setAdapter(bzAdapter);
		
		Iterator<String> iterator = paramGroups.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			List<JcParam> params = paramGroups.get(key);
			for (int i = 0; i < params.size(); i++) {
				ZhanDianDetailYY detail = params.get(i).getDetailYY();
				if ("大型".equals(detail.getEntDeviceView().getScale())) {
					if (scaleMap.containsKey("大型")) {
						scaleMap.get("大型").add(params.get(i));
					} else {
						List<JcParam> group = new ArrayList<>();
						group.add(params.get(i));
						scaleMap.put("大型", group);
					}
				} else if ("中型".equals(detail.getEntDeviceView().getScale())) {
					if (scaleMap.containsKey("中型")) {
						scaleMap.get("中型").add(params.get(i));
					} else {
						List<JcParam> group = new ArrayList<>();
						group.add(params.get(i));
						scaleMap.put("中型", group);
					}
				} else if ("小型".equals(detail.getEntDeviceView().getScale())) {
					if (scaleMap.containsKey("小型")) {
						scaleMap.get("小型").add(params.get(i));
					} else {
						List<JcParam> group = new ArrayList<>();
						group.add(params.get(i));
						scaleMap.put("小型", group);
					}
				}
			}
		}
		
		// "all" is preselected and comes first. After it come large, medium and small in that
		// fixed order, each only if at least one point has that scale.
		wgConditions.clear();
		wgConditions.add(new MapCondation("全部", true));
		if (scaleMap.containsKey("大型")) {
			wgConditions.add(new MapCondation("大型", false));
		}
		if (scaleMap.containsKey("中型")) {
			wgConditions.add(new MapCondation("中型", false));
		}
		if (scaleMap.containsKey("小型")) {
			wgConditions.add(new MapCondation("小型", false));
		}
		wgAdapter = new ConditionAdapter2(this, wgConditions, new NearbySecondConditionListener(this));
		gvWgCondations.setAdapter(wgAdapter);
	}

	// 列表筛选分类
	List<JcParam> filteredParams = new ArrayList<>();
	
	List<MapCondation> bzConditions = new ArrayList<>();
	List<MapCondation> wgConditions = new ArrayList<>();
	private List<MapCondation> conditionList = new ArrayList<>();
	
	@BindView(R.id.locationProgress)
	ProgressBar locationProgress;
	/**
	 * Compared with pendingType in onDrawerClosed to choose between a full reload and a redraw
	 * from cache.
	 */
	private int selectedType = 1;
	private int pendingType = 1;
	
	public static String EXTRA_KEY = "key";
}
