/*
 * Full-screen host for recording that keeps the screen on. It reads the output path and the size
 * and time limits from the launching intent, and places a recording fragment built from them into
 * the container.
 */
package com.rk.android.qingxu.video_camera;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.rk.android.qingxu.R;

public class RecordVideoActivity extends FragmentActivity
{
	private String videoPath;
	private long maxSize;
	private int maxTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (getIntent() != null)
		{
			videoPath = getIntent().getStringExtra("video_path");
			// The default limit is 30 * 1024 * 1024 = 31,457,280 bytes.
			maxSize = getIntent().getLongExtra("max_size", 30 * 1024 * 1024);
			// The default limit is 15,000 ms, which is 15 seconds.
			maxTime = getIntent().getIntExtra("max_time", 15 * 1000);
		}
		// On recreation the fragment manager restores the existing fragment itself, so the
		// fragment is only added on first creation.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new RecordVideoFragment(videoPath, maxSize, maxTime)).commit();
		}
	}
	
}
