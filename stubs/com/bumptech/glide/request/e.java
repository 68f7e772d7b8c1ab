// Shrunk name of Glide's RequestOptions as the app's generated GlideRequestOptions extends it
// (older Glide shape with an Object clone()); holds a real RequestOptions: b(DiskCacheStrategy) =
// diskCacheStrategy, a(w, h) = override, e() = dontTransform, a(e) = apply, a() = clone.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class e implements Cloneable {
    public RequestOptions o = new RequestOptions();

    /** diskCacheStrategy */
    public e b(DiskCacheStrategy strategy) {
        o = o.diskCacheStrategy(strategy);
        return this;
    }

    /** override */
    public e a(int width, int height) {
        o = o.override(width, height);
        return this;
    }

    /** dontTransform */
    public e e() {
        o = o.dontTransform();
        return this;
    }

    /** apply */
    public e a(e other) {
        o = o.apply(other.o);
        return this;
    }

    /** clone */
    public e a() {
        try {
            e copy = (e) super.clone();
            copy.o = o.clone();
            return copy;
        } catch (CloneNotSupportedException x) {
            throw new AssertionError(x);
        }
    }
}
