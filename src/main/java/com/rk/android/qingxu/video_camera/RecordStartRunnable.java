package com.rk.android.qingxu.video_camera;

/**
 * Starts the recording on the held view whenever it runs.
 */
final class RecordStartRunnable implements Runnable {
	final RecordStartView view;

	RecordStartRunnable(RecordStartView recordstartview) {
		view = recordstartview;
	}

	@Override
	public final void run() {
		view.startRecording();
	}
}
