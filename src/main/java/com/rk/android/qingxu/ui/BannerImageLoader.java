/*
 * Loads each banner page's image with Glide into that page's ImageView. The path object goes to
 * Glide as given, and the request uses the application context rather than the activity.
 */
package com.rk.android.qingxu.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {
    final WelcomeActivity activity;

    BannerImageLoader(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context.getApplicationContext())
                .load(path)
                .into(imageView);
    }

}
