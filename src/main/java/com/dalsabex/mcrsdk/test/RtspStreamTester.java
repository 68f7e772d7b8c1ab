/*
 * Tests the RtspClient singleton. It builds a live URL from fixed LiveInfo settings, creates an
 * engine whose callback only logs, and starts and stops that engine on background threads. The id
 * kept in engineId links startStream to stopStream, so startStream must run first.
 * requestPlaybackUrl only builds and logs a playback URL.
 */
package com.dalsabex.mcrsdk.test;

import android.util.Log;

import com.dalsabex.mcrsdk.rtsp.RtspClient;
import com.dalsabex.mcrsdk.rtsp.LiveInfo;
import com.dalsabex.mcrsdk.rtsp.PlaybackInfo;
import com.dalsabex.mcrsdk.rtsp.RtspClientCallback;

public class RtspStreamTester {
	
	private static final String TAG = "RtspClientTest";

	private RtspClient rtspClient = null;
	
	/**
	 * Stays -1 until startStream stores the id from createRtspClientEngine, and stopStream passes
	 * whatever value is here.
	 */
	private int engineId = -1;
	
	public RtspStreamTester(){
		rtspClient = RtspClient.getInstance();
	}
	
	public void requestPlaybackUrl(){
		PlaybackInfo playApi = new PlaybackInfo();
		playApi.setServerAddress("10.64.49.26");
		playApi.setServerPort(554);
		playApi.setPlaybackUrl("rtsp://10.64.48.19:6404/vod/0/111/vrm/dvr;vrmhp=10.64.48.19:6303;session=<session-id>");
		playApi.setToken("abcdefghijklmn");
		String playbackUrl = rtspClient.generatePlaybackUrl(playApi);
		// A null or empty result is only logged, and the value is still logged below.
		if(playbackUrl==null||playbackUrl.equals("")){
			Log.e(TAG, "generateLiveUrl fail");
		}
		Log.d(TAG,"playbackUrl:"+playbackUrl);
	}
	
	
	public void startStream(){				
		// The id is assigned before the worker thread starts, so Thread.start makes it visible
		// inside run().
		engineId = rtspClient.createRtspClientEngine(new RtspClientCallback(){

		@Override
		public void onMessage(int what, int opt, int action,
				int dwOption, int state) {
			Log.d(TAG,"opt:"+opt);
		}

		// Stream data is not consumed by this test
		@Override
		public void onData(int handle, int dataType, byte[] data,
				int length, int timestamp, int packetNo, int reserved) {
		}
			
		}, 3);
		
		
		// Building the URL and starting the engine happen off the calling thread, so startStream
		// returns at once and failure shows only in the log.
		new Thread(){   
		  public void run(){
		     String rtspUrl = requestLiveUrl();
		     if(rtspClient.startRtspProc(engineId,rtspUrl,"admin","12345")==false){
				Log.e(TAG, "RtspClient startRtspProc fail");		    
		     }
		  }
		}.start();
		
		return;
	}

	public void stopStream(){
		new Thread(){   
			  public void run(){
				  rtspClient.stopRtspProc(engineId);			     
			  }
			}.start();		
		return;		
	}
	
	
	public String requestLiveUrl(){
		LiveInfo liveApi = new LiveInfo();
		liveApi.setServerAddress("10.64.49.194");
		liveApi.setServerPort(554);
		liveApi.setCameraCode("00000001001310000083");
		liveApi.setStreamType(0);
		liveApi.setNetworkType(0);
		liveApi.setChannel(1);
		liveApi.setUserCount(1);
		liveApi.setToken("<token>");
		liveApi.setQuality(50);
		liveApi.setInternetFlag(1);
		liveApi.setEncrypted(true);
		liveApi.setProtocol(3);
		liveApi.setFrameRate(15);
		liveApi.setBitrate(128);
		liveApi.setResolution(2);
		liveApi.setPriority(1);
		String liveUrl = rtspClient.generateLiveUrl(liveApi);
		if(liveUrl==null||liveUrl.equals("")){
			Log.e(TAG, "generateLiveUrl fail");
		}
		Log.d(TAG,"liveUrl:"+liveUrl);
		// The URL is returned even when null or empty, and startStream passes it straight to
		// startRtspProc.
		return liveUrl;
	}
	
}
