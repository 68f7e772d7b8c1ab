/*
 * Demonstrates the playback engine. onCreate builds a Player2 from a fixed Uri through
 * NetSdkEngineFactory and registers this activity as its DataCallback, and three buttons seek,
 * start and stop playback on that one engine. The start button builds a separate playback Uri
 * carrying a start and end time in milliseconds and passes it to startPlayBack. onDestroy stops
 * playback and drops the engine.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.playback.DataCallback;
import com.mobile.playback.NetSdkEngineFactory;
import com.mobile.playback.Player2;

import java.util.Calendar;

/**
 * PNetSDK的API功能示例
 */
public class PNetSDKActivity extends Activity implements View.OnClickListener, DataCallback {
    private final String tag = getClass().toString();
    /* ****************** Views ****************** */
    private TextView infoView = null;
    
    private long timestamp = 0;
    
    private Uri uri = null;
    private Player2 player = null;
    /**
     * Counts start requests whose startPlayBack call returned without an exception.
     */
    private int clickCount = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        
        infoView = (TextView) findViewById(R.id.demo_info_text_view);
        uri = Uri.parse("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:PASSWORD_PLACEHOLDER?1:1:1:1");
        
        if(uri == null) {
            Log.e(tag, "Uri is null!");
            return;
        }
        
        // The engine is created once per activity and used by every button.
        player = NetSdkEngineFactory.createEngine(uri);
        player.setDataCallback(this);
    }
    
    @Override
    protected void onDestroy() {
        // Stops playback before the reference is dropped; any later clicks do nothing, because
        // each case checks for a null player.
        if(player != null) {
            player.stopPlayBack();
            player = null;
        }
        super.onDestroy();
    }
    
    /* 
     ************************************************************
     * ********************* implements OnClickListener **************************
     ************************************************************
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {     
            case R.id.pnetsdk_seek_to_button:
                if(player != null) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        // set with six fields leaves the millisecond field as getInstance filled
                        // it, so the seek target carries the sub-second part of the current time.
                        cal.set(2012, 11, 10, 10, 0, 0);
                        player.seekPlayBack(cal.getTimeInMillis(), null);
                    } catch (Exception e) {
                        // Any exception from the seek is only logged.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                
                return;
                
            case R.id.pnetsdk_start_play_button:
                if(player == null || uri == null)
                    return;
                
                try {
                    Calendar mstartTime = Calendar.getInstance();
                    mstartTime.set(2012, 11, 10, 11, 0, 0) ;
                    long start = mstartTime.getTimeInMillis() ;
                    Log.e(getClass().getSimpleName(), "long millis time: " + start) ;
                    
                    // mendTime refers to the same Calendar object, so this set overwrites the
                    // start fields; start was already copied into a long and keeps its value.
                    Calendar mendTime = mstartTime;
                    mendTime.set(2012, 11, 10, 23, 59, 59) ;
                    long end = mendTime.getTimeInMillis() ;
                    
                    StringBuilder sb = new StringBuilder("rtsp://10.64.49.34:6454/pcnvr://"
                                                    + "pcnvrAddr=127.0.0.1&"
                                                    + "pcnvrPort=6402&"
                                                    + "readSessionID=SESSION_ID_PLACEHOLDER&"
                                                    + "playMode=0");
                    // Query part appended after the fixed prefix; with start 1000 and end 2000 it
                    // reads |&startTime=1000&endTime=2000&deviceName=admin& followed by the
                    // password field.
                    sb.append("|&startTime=").append(start).append("&")
                        .append("endTime=").append(end).append("&")
                        .append("deviceName=admin").append("&")
                        .append("devicePassword=PASSWORD_PLACEHOLDER");
                    Uri playUri = Uri.parse(sb.toString());
                    
                    if(playUri == null) {
                        Log.e(getClass().getSimpleName(), "mUri is null!");
                        return;
                    }
                    
                    // Playback uses playUri; the Uri parsed in onCreate only gates this case
                    // through the null check above.
                    player.startPlayBack(playUri);
                    ++clickCount;
                } catch (PNetSDKException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (DNetSDKException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                
                return;
                
            case R.id.pnetsdk_stop_play_button:
                // Same guard as the start case: both the engine and the Uri from onCreate must
                // exist.
                if(player == null || uri == null)
                    return;

                player.stopPlayBack();
                return;
                
             
        }
    }
}
