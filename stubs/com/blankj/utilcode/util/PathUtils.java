// Stand-in for AndroidUtilCode's PathUtils (support-library line not on Central).
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

/**
 * The cache path is empty when unavailable.
 */
public final class PathUtils {

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getExternalAppCachePath() {
        File dir = Utils.getApp().getExternalCacheDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
