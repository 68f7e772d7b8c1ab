package com.rk.android.qingxu.ui.service;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.youth.banner.loader.ImageLoader;

class DefaultBannerImageLoader extends ImageLoader {

    final GovServiceFragment fragment;

    DefaultBannerImageLoader(GovServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        e_2.b(context.getApplicationContext())
                .a(o)
                .a(imageView);
    }
}
