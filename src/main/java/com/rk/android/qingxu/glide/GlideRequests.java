/*
 * A RequestManager that makes each builder it creates a GlideRequestBuilder and keeps its default
 * options as GlideRequestOptions. load(String) and loadUrl share one path: load forwards to
 * loadUrl, which calls the base load and casts the builder it gets back to GlideRequestBuilder.
 */
package com.rk.android.qingxu.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that arrive as a plain RequestOptions are copied into a new GlideRequestOptions.
     * Builders then find this type and can change it in place instead of wrapping it again.
     */
    @Override
    protected final void setRequestOptions(@NonNull RequestOptions options) {
        //判断类型是否一致
        if (options instanceof GlideRequestOptions) {
            //若是当前类则直接使用
            super.setRequestOptions(options);
        } else {
            //若不是当前类则转化一下
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }

    @NonNull
    @CheckResult
    public final GlideRequestBuilder<Drawable> loadUrl(@Nullable String url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public final RequestBuilder as(@NonNull Class resourceClass) {
        // Every builder created here is a GlideRequestBuilder; the cast in loadUrl assumes
        // super.load(url) returns one of these.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public final RequestBuilder load(@Nullable String url) {
        return loadUrl(url);
    }
}
