// Shrunk name of Glide's DiskCacheStrategy as the app names it (k.e = AUTOMATIC); a real
// DiskCacheStrategy that answers as the one it stands for.
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public final class k extends DiskCacheStrategy {
    /** AUTOMATIC */
    public static final k e = new k(DiskCacheStrategy.AUTOMATIC);

    private final DiskCacheStrategy strategy;

    private k(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
        return strategy.isResourceCacheable(isFromAlternateCacheKey, dataSource, encodeStrategy);
    }

    @Override
    public boolean decodeCachedResource() {
        return strategy.decodeCachedResource();
    }

    @Override
    public boolean decodeCachedData() {
        return strategy.decodeCachedData();
    }
}
