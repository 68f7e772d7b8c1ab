/*
 * A screen that, in onCreate, parses a fixed hik live address, asks NetSdkEngineFactory for a
 * Player2 engine for that URI, and registers itself as that engine's DataCallback. onCreate
 * neither starts nor stops playback; it only creates the engine and wires the callback.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mobile.playback.DataCallback;
import com.mobile.playback.NetSdkEngineFactory;
import com.mobile.playback.Player2;
import com.rk.android.qingxu.R;

public class DNetSDKActivity
    extends Activity
    implements DataCallback
{
    
    private static final String logTag = null;
    
    private Uri uri;
    
    private Player2 player;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnetsdk);
        // init data, parse url
        uri = Uri.parse("hik://203.0.113.222:8000/live/main/ch01?userId=1&channelNo=0&streamType=1");
        // The null check guards engine creation. Because the URI is parsed from a literal string,
        // the else branch is the one that runs.
        if (null == uri)
        {
            Log.e(logTag, "Uri is null!");
            return;
        }
        else
        {
            // get player
            player = NetSdkEngineFactory.createEngine(uri);
            // set callback
            player.setDataCallback(this);
        }
    }
    
}
