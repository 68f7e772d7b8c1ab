package com.rk.android.qingxu.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.e;

/**
 * Each untyped override forwards to a typed method that casts the super result back, so chained
 * calls keep this type; a super result of another type throws ClassCastException.
 */
public final class GlideRequestOptions extends e implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public final e b(@NonNull DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final e a(int width, int height) {
        return overrideSize(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public final e a(@NonNull e other) {
        return applyOptions(other);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull e other) {
        return (GlideRequestOptions) super.a(other);
    }

    @CheckResult
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns super.a() cast to this type, not Object.clone(), so no
        // CloneNotSupportedException is raised here.
        return (GlideRequestOptions) super.a();
    }
}
