package com.rk.android.qingxu.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h;
import com.bumptech.glide.j;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends j {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options passed in are always stored as GlideRequestOptions; any other type is copied into a
     * new instance first.
     */
    @Override
    protected final void a(@NonNull RequestOptions options) {
        //判断类型是否一致
        if (options instanceof GlideRequestOptions) {
            //若是当前类则直接使用
            super.a(options);
        } else {
            //若不是当前类则转化一下
            super.a(new GlideRequestOptions().applyOptions(options));
        }
    }

    @NonNull
    @CheckResult
    public final GlideRequestBuilder<Drawable> loadUrl(@Nullable String url) {
        return (GlideRequestBuilder<Drawable>) super.a(url);
    }

    @NonNull
    @Override
    @CheckResult
    public final h a(@NonNull Class resourceClass) {
        // Every builder created here is a GlideRequestBuilder; the cast in loadUrl assumes
        // super.a(url) returns one of these.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public final h a(@Nullable String url) {
        return loadUrl(url);
    }
}
