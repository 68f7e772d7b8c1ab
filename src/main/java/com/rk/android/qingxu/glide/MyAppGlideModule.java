package com.rk.android.qingxu.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.c.a_2;
import com.bumptech.glide.f;
import com.bumptech.glide.load.engine.a.d;
import com.bumptech.glide.load.engine.a.i;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.rk.android.library.util.StoragePaths;

public class MyAppGlideModule extends a_2 {

    @Override
    public final void a(@NonNull Context context, @NonNull f builder) {

        // 设置磁盘缓存目录
        builder.a(new d(StoragePaths.getStoragePath("/rk_air_qingxu/img")));
        //设置内存缓存大小
        int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8;  //设置为应用可用总内存的1 / 8
        // maxMemory() is narrowed to int before dividing by 8: a 256 MB heap (268435456) gives
        // 33554432 bytes, 32 MB, and that size is used for both pools.
        builder.a(new i(memoryCacheSizeBytes));//所占内存大小
        //设置bitmap池子的大小，此处设置为与内存缓存大小一致
        builder.a(new k(memoryCacheSizeBytes));//所占内存大小
    }

}
