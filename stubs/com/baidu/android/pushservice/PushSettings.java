// Stand-in for the Baidu push settings (a push service that can't be had).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

    public static void enableDebugMode(Context context, boolean debugMode) {
    }
}
