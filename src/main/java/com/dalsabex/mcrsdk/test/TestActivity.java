/*
 * Starts one test stream when the activity is created, then stops it and calls
 * RtspClient.initLib() when the activity is destroyed.
 */
package com.dalsabex.mcrsdk.test;

import android.app.Activity;
import android.os.Bundle;

import com.dalsabex.mcrsdk.rtsp.RtspClient;

public class TestActivity extends Activity {
	RtspStreamTester tester = null;

	private void startTest(){
		tester=new RtspStreamTester();
				
		tester.startStream();
		
		return;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		startTest();
	
		return;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// tester is always set in onCreate, so it is non-null here.
		tester.stopStream();
		RtspClient.initLib();
	}
	
}
