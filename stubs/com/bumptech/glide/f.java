// Shrunk name of Glide's GlideBuilder as the app's Glide module receives it: a(...) sets the disk
// cache, memory cache or bitmap pool on the real GlideBuilder.
package com.bumptech.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class f {
    private final GlideBuilder builder;

    f(GlideBuilder builder) {
        this.builder = builder;
    }

    public f a(DiskCache.Factory diskCacheFactory) {
        builder.setDiskCache(diskCacheFactory);
        return this;
    }

    public f a(MemoryCache memoryCache) {
        builder.setMemoryCache(memoryCache);
        return this;
    }

    public f a(BitmapPool bitmapPool) {
        builder.setBitmapPool(bitmapPool);
        return this;
    }
}
