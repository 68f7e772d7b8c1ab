package com.rk.android.qingxu.video_camera;

/**
 * Calls RecordStartView.access$7500 on the held view whenever it runs.
 */
final class RecordStartRunnable implements Runnable {
	final RecordStartView view;

	RecordStartRunnable(RecordStartView recordstartview) {
		view = recordstartview;
	}

	@Override
	public final void run() {
		RecordStartView.access$7500(view);
	}
}
