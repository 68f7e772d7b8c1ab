/*
 * A typed request builder whose option methods return GlideRequestBuilder, so calls chain without
 * casts. Each option method keeps requestOptions a GlideRequestOptions: it applies the setting to
 * the current mutable options when they already are that type, and otherwise it first copies the
 * existing options into a fresh GlideRequestOptions. Calls to transition through the base API are
 * rerouted to transitionOptions, so they also return this type.
 */
package com.rk.android.qingxu.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Every option method here stores its result back in field requestOptions and returns this, so
 * calls change this builder rather than returning a copy.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            // Copying through applyOptions keeps settings made earlier, such as an override size,
            // before the disk strategy is added on top.
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    /**
     * Integer.MIN_VALUE 表示按图片原始尺寸加载
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> sizeToOriginal() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).overrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).overrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> noTransform() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // Turns off transformations, so the decoded image is shown without any crop or fit
            // transform applied.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).noTransform();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).noTransform();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> transitionOptions(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Calls the base transition directly rather than the override below, so the two methods do
        // not call each other in a loop. The cast keeps the chained type.
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder transition(@NonNull TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @CheckResult
    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // The cast is needed because the base clone is typed as RequestBuilder. Option calls here
        // change this builder itself, so clone a builder before altering a shared one.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
