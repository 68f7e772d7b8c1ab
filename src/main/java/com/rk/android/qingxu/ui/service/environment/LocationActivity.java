/*
 * Shows a station's position on a map and, once a device location fix arrives, asks for a driving
 * route from there to the station. onCreate starts location updates, sets up the map, reads the
 * station coordinates from the TaskInfo extra (or fixed fallback values), animates to them and
 * adds a station marker. LocationHelper then calls onLocation, which starts a route search whose
 * results go to LocationRouteListener. The latitude and longitude fields are shared by the marker
 * and the route end, and onDestroy stops locating and releases the search and the map view.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.map.BaseMarkerOverlay;
import com.rk.android.qingxu.entity.ecological.TaskInfo;

/**
 * 站点位置界面
 */
public class LocationActivity extends RKBaseActivity implements View.OnClickListener, LocationCallback {

	private MapView mapView;
	BaiduMap baiduMap; // 地图
	private UiSettings uiSettings;
	private LocationHelper locationHelper;
	private RoutePlanSearch routePlanSearch;

	private TaskInfo taskInfo;// 任务信息

	/**
	 * Set once in onCreate and read again in every onLocation call as the route destination.
	 */
	private double latitude, longitude;// 站点位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		setupGestures();

		locationHelper = new LocationHelper(this, this);
		locationHelper.startLocating();

		mapView = (MapView) findViewById(R.id.map);
		// 隐藏地图上的第二个子视图（图片或缩放控件）
		View child = mapView.getChildAt(1);
		// Child 1 is hidden only when it is an ImageView or ZoomControls, so any other view at
		// that index is left alone; INVISIBLE keeps its layout space.
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);

		}
		mapView.showScaleControl(true);
		mapView.showZoomControls(true);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
		baiduMap.setMyLocationConfigeration(config);
		// Zoom is clamped to levels 3 to 20, so the 13.5 used for the start animation below falls
		// inside the range.
		baiduMap.setMaxAndMinZoomLevel(3, 20);
		// 得到百度地图的设置属性对象
		uiSettings = baiduMap.getUiSettings();
		// true：允许显示指南针图层View, false：不允许显示指南针图层View
		uiSettings.setCompassEnabled(true);
		// 允许旋转手势
		uiSettings.setRotateGesturesEnabled(true);
		// true：允许进行平移手势操作,false：不允许进行平移手势操作
		uiSettings.setScrollGesturesEnabled(true);
		// true：允许进行俯视手势操作,false：不允许进行俯视手势操作
		uiSettings.setOverlookingGesturesEnabled(true);
		// 设置缩放手势开启 true：允许进行缩放手势操作,false：不允许进行缩放手势操作
		uiSettings.setZoomGesturesEnabled(true);
		// 站点位置的经纬度
		taskInfo = (TaskInfo) this.getIntent().getSerializableExtra("key_entity");
		if (taskInfo != null) {
			latitude = taskInfo.getLatitude();
			longitude = taskInfo.getLongitude();
		} else {
			// Without a TaskInfo under "key_entity", both the marker and the route end use these
			// fixed coordinates.
			latitude = 37.612861;
			longitude = 112.414989;
		}
		// -------地图中加一个动画
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13.5f);
		// Moves the camera to the station at zoom 13.5 over 1200 ms.
		baiduMap.animateMapStatus(msu, 1200);
		LatLng eqLatLng = new LatLng(latitude, longitude);
		// -------------站点图标
		MarkerOptions options = new MarkerOptions().position(eqLatLng).zIndex(1).draggable(false);
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_station));
		options.animateType(MarkerOptions.MarkerAnimateType.grow);
		baiduMap.addOverlay(options);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only stops an update stream that was actually started, and does so before the map view
		// is destroyed.
		if (locationHelper != null && locationHelper.isStarted()) {
			locationHelper.stopLocating();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
			routePlanSearch = null;
		}
		mapView.onDestroy();
	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		// no_move keeps the screen underneath still while this one leaves with right_out;
		// onBackPressed and the back row both route through here to get the same animation.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

	/**
	 * Base overlay variant whose marker icon is the same map_station drawable used for the marker
	 * in onCreate.
	 */
	final class StationOverlay extends BaseMarkerOverlay {
		public StationOverlay(BaiduMap map) {
			super(map);
		}

		@Override
		public final BitmapDescriptor getIcon() {
			return BitmapDescriptorFactory.fromResource(R.drawable.map_station);
		}
	}

	@Override
	public final void onLocation(BDLocation l) {
		// String.valueOf turns a missing address into the text "null" instead of failing.
		Log.e("定位", String.valueOf(l.getAddrStr()));
		LatLng slocationLatLng = new LatLng(l.getLatitude(), l.getLongitude());// 当前位置
		LatLng elocationLatLng = new LatLng(latitude, longitude);
		// Every fix starts a fresh search; the field keeps the latest one so onDestroy can destroy
		// it.
		routePlanSearch = RoutePlanSearch.newInstance();
		LocationRouteListener routeListener = new LocationRouteListener(LocationActivity.this);// 获得结果数据的监听器
		routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
		PlanNode sn = PlanNode.withLocation(slocationLatLng);
		PlanNode en = PlanNode.withLocation(elocationLatLng);
		DrivingRoutePlanOption dop = new DrivingRoutePlanOption();
		routePlanSearch.drivingSearch(dop.from(sn).to(en));// 驾车路线搜索
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBack:
				finishWithSlideOut();
				break;
		}
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

}
