// Stand-in for the unserved debug-log helper com.app.log.DebugLog: print(String) writes to logcat.
package com.app.log;

import android.util.Log;

public final class DebugLog {

    public static void print(String message) {
        Log.d("DebugLog", String.valueOf(message));
    }
}
