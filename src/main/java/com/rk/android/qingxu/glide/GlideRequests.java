package com.rk.android.qingxu.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.h;
import com.bumptech.glide.j;
import com.bumptech.glide.manager.i;
import com.bumptech.glide.manager.n;
import com.bumptech.glide.request.e;

public final class GlideRequests extends j {

    public GlideRequests(@NonNull e_2 glide, @NonNull i lifecycle, @NonNull n treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options passed in are always stored as GlideRequestOptions; any other type is copied into a
     * new instance first.
     */
    @Override
    protected final void a(@NonNull e options) {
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
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    @CheckResult
    public final h a(@Nullable String url) {
        return loadUrl(url);
    }
}
