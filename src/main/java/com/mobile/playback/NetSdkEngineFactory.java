package com.mobile.playback;

import android.net.Uri;

/**
 * Picks the stream engine by the address's scheme: "rtsp" gives the RTSP engine, "hik" the NetSDK
 * engine, any other scheme none.
 */
public final class NetSdkEngineFactory {

    public static Player2 createEngine(Uri uri) {
        String scheme = uri.getScheme();
        if ("rtsp".equalsIgnoreCase(scheme)) {
            return new RtspEngine();
        }
        if ("hik".equalsIgnoreCase(scheme)) {
            return new NetSdkPlayer();
        }
        return null;
    }
}
