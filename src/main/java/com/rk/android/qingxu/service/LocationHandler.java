/*
 * Turns message 6001, sent by LocationService's polling thread, into a startLocating call on the
 * service's helper, run on the thread that created this handler.
 */
package com.rk.android.qingxu.service;

import android.os.Handler;
import android.os.Message;

final class LocationHandler extends Handler {
	final LocationService locationService;

	LocationHandler(LocationService locationService) {
		this.locationService = locationService;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages with any other what value go only to the base handler.
		if (msg.what == 6001) {
			locationService.locationHelper.startLocating();
		}
		super.handleMessage(msg);
	}

}
