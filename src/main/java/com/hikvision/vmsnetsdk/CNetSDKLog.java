/*
 * Forwards tagged messages to Android Log at debug, verbose, warning, info or error level, but
 * only while a global flag is set; the flag is on by default.
 */
package com.hikvision.vmsnetsdk;

import android.util.Log;

/**
 * sdk内日志输出
 * <p/>
 * 可直接调用setLogOption函数设置是否启用log输出
 */
public final class CNetSDKLog {
    private static boolean DEBUG = true;

    public static void setLogOption(boolean enableFlag)
    {
        // This flag is static, so the setting applies to every caller in the process.
        DEBUG = enableFlag;
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
