/*
 * Singleton that clears the image loader's disk cache, but only if the loader has been
 * initialised, and then deletes everything under the app's cache directory.
 */
package com.rk.android.library.cache;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Clears the file caches: the image loader's disk cache and the app's cache directory.
 */
public class CacheManager {
    private static CacheManager instance;
    private final Context context;

    private CacheManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to whatever context the
        // first caller passed.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; later calls ignore their
     * context argument.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearDiskCache();
        }
        delete(context.getCacheDir());
    }

    /**
     * Depth first: each entry's contents are deleted before the entry itself. The cache directory
     * itself is kept, and a null or unlistable directory returns at once.
     */
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file);
            file.delete();
        }
    }
}
