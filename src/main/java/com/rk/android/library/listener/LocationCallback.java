/*
 * Receives a location fix, as LocationHelper delivers one per start.
 */
package com.rk.android.library.listener;

import com.baidu.location.BDLocation;

/**
 * 百度地图定位回调.
 */
public interface LocationCallback {

	void onLocation(BDLocation location);
}
