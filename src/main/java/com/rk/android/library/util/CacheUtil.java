/*
 * Clears the image loader's in-memory cache, then the application's own cache when the application
 * instance has been set.
 */
package com.rk.android.library.util;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;

/**
 * 缓存工具.
 */
public class CacheUtil {

    /**
     * 清除缓存.
     */
    public static void clearCaches() {

        //清除图片缓存
        ImageLoader.getInstance().clearMemoryCache();

        if (BaseApplication.instance != null) {
            BaseApplication.instance.clearCache();
        }
    }
}
