// Stand-in for the Baidu Map SDK initializer (native map engine + online key check, not runnable on
// a JVM): the stand-in map needs no engine, so there is nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
