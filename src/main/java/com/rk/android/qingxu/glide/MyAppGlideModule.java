/*
 * Configures Glide when it is built. It sets up a disk LRU cache of Glide's default size in an img
 * folder under the app's storage path, plus a memory cache and a bitmap pool, each sized to one
 * eighth of the heap limit.
 */
package com.rk.android.qingxu.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.rk.android.library.util.StoragePaths;

public class MyAppGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        // 设置磁盘缓存目录
        builder.setDiskCache(new DiskLruCacheFactory(StoragePaths.getStoragePath("/rk_air_qingxu/img"), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
        //设置内存缓存大小
        int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8;  //设置为应用可用总内存的1 / 8
        // For a 256 MiB heap limit, 268435456 bytes, this gives 33554432 bytes (32 MiB) to the
        // memory cache and the same again to the bitmap pool.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));//所占内存大小
        //设置bitmap池子的大小，此处设置为与内存缓存大小一致
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSizeBytes));//所占内存大小
    }

}
