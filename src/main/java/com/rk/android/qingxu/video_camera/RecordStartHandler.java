/*
 * Drives the record-button animation on the view's fields. Each message first grows the inner
 * radius by one until it reaches the outer radius minus half the ring width. Message 100 then
 * raises the scale by 0.05 every 8 ms while it is below 0.8. Message 101 refreshes the elapsed
 * time from the start time at the refresh interval until the maximum time is passed.
 */
package com.rk.android.qingxu.video_camera;

import android.os.Handler;
import android.os.Message;

final class RecordStartHandler extends Handler {
	final RecordStartView view;

	RecordStartHandler(RecordStartView recordstartview) {
		super();
		view = recordstartview;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (view.innerRadius < -view.ringWidth / 2 + view.outerRadius)
			view.innerRadius++;
		switch (message.what) {
		default:
			break;
		case 100: 
			if (view.scaleRatio < 0.8D) {
				view.scaleRatio += 0.05F;
				view.postInvalidate();
				view.handler.sendEmptyMessageDelayed(100, 8L);
			}
			break;
		case 101: 
			if (view.elapsedTime < view.maxTime) {
				view.elapsedTime = System.currentTimeMillis() - view.startTime;
				view.postInvalidate();
				view.handler.sendEmptyMessageDelayed(101, view.refreshInterval);
			}
			break;
		}
	}
}
