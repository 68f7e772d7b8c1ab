package app.media.util;

import android.util.Log;

/**
 * Log output of the stream engines.
 */
public final class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
