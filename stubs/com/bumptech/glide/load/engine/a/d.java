// Shrunk name of a Glide disk-cache factory for one folder, as the app's Glide module makes it; a
// real DiskLruCacheFactory of Glide's default size.
package com.bumptech.glide.load.engine.a;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public class d extends DiskLruCacheFactory {

    public d(String diskCacheFolder) {
        super(diskCacheFolder, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }
}
