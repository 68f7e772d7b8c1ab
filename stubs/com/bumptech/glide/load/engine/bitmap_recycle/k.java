// Shrunk name of Glide's LruBitmapPool as the app's Glide module makes it; the real one.
package com.bumptech.glide.load.engine.bitmap_recycle;

public class k extends LruBitmapPool {

    public k(long maxSize) {
        super(maxSize);
    }
}
