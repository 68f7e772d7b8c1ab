// Shrunk name of Glide's LruResourceCache as the app's Glide module makes it; the real one.
package com.bumptech.glide.load.engine.a;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class i extends LruResourceCache {

    public i(long size) {
        super(size);
    }
}
