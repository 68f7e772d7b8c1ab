// Stand-in for the Baidu push client (a push service that can't be had): started means connected;
// no message ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private static boolean started;

    public static void startWork(Context context, int loginType, String apiKey) {
        started = true;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }

    public static void stopWork(Context context) {
        started = false;
    }
}
