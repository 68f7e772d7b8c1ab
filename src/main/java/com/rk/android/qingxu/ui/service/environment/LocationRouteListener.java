/*
 * Receives Baidu route-planning results for LocationActivity and draws the first driving route on
 * its map with a StationOverlay. Walking, transit and biking callbacks do nothing.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.util.Log;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.rk.android.qingxu.map.BaseMarkerOverlay;

/**
 * 实现路径规划回调结果
 */
final class LocationRouteListener implements OnGetRoutePlanResultListener {
	final LocationActivity activity;

	LocationRouteListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result, or any error code other than NO_ERROR, ends processing here without
		// drawing anything.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
			return;
		// 起终点地址有歧义
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (result.getRouteLines().size() > 0) {
				// The same overlay also serves as the map's marker click listener, so taps on its
				// markers reach it.
				final BaseMarkerOverlay overlay = activity.new StationOverlay(activity.baiduMap); // 自定义覆盖物，在内部类中定义
				activity.baiduMap.setOnMarkerClickListener(overlay); // 覆盖物 点击事件监听器，在覆盖物内部定义
				overlay.setData(result.getRouteLines().get(0)); // 设置路径DrivingRouteLine
				overlay.addToMap();
				overlay.zoomToSpan();
			} else {
				Log.d("route result", "结果数<0");
			}
		}
	}

	@Override
	public final void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public final void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public final void onGetBikingRouteResult(BikingRouteResult result) {
	}
}
