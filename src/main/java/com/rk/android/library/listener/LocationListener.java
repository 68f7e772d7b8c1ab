/*
 * Location callback: start, each received Baidu location, then stop.
 */
package com.rk.android.library.listener;

import com.baidu.location.BDLocation;

/**
 * 定位回调
 */
public interface LocationListener {
	void onLocationStart();

	void onLocationReceived(BDLocation location);

	void onLocationStop();

}
