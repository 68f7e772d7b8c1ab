/*
 * Glide image loader for the banner built from splash data, where each item is a picture URL
 * string; requests go through the application context, so they follow the app's lifecycle, not the
 * fragment's.
 */
package com.rk.android.qingxu.ui.service;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

class SplashBannerImageLoader extends ImageLoader {

    final GovServiceFragment fragment;

    SplashBannerImageLoader(GovServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(o)
                .into(imageView);
    }
}
