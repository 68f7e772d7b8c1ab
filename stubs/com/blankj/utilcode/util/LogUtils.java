// Stand-in for AndroidUtilCode's LogUtils (support-library line not on Central): debug lines to
// logcat.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    public static void d(Object... contents) {
        StringBuilder line = new StringBuilder();
        for (Object content : contents) {
            line.append(content);
        }
        Log.d("LogUtils", line.toString());
    }
}
