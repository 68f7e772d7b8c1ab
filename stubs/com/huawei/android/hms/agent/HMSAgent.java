// Stand-in for the Huawei HMSAgent (glue for HMS Core, a push service that can't be had): connecting
// always succeeds and is reported on the main thread, as HMSAgent does.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;

public class HMSAgent {

    private static Context context;

    public static void connect(Activity activity, final ConnectHandler callback) {
        context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onConnect(0);
            }
        });
    }

    /** The application context of the last connect, for the stand-in's token broadcast. */
    public static Context getContext() {
        return context;
    }
}
