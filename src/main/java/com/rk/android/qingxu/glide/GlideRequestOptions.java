/*
 * Subclass of Glide's RequestOptions whose setters return GlideRequestOptions, so the builder can
 * chain them without casts. The base-typed entry points, override and apply, forward to
 * overrideSize and applyOptions. Those call the base versions and cast the result, and each cast
 * relies on the base method handing back an object of this class.
 */
package com.rk.android.qingxu.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions override(int width, int height) {
        // Because of this forwarding, code that calls override through a plain RequestOptions
        // reference takes the same path as overrideSize.
        return overrideSize(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions apply(@NonNull RequestOptions other) {
        return applyOptions(other);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    @CheckResult
    @Override
    public final GlideRequestOptions clone() {
        // Returns RequestOptions' clone() cast to this type, not Object.clone(), so no
        // CloneNotSupportedException is raised here.
        return (GlideRequestOptions) super.clone();
    }
}
