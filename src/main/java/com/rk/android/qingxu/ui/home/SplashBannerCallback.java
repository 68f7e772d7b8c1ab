/*
 * Handles the reply for the home banner images: success copies the returned Splash records into
 * the fragment's splashes list, turns each record's attachment JSON into picture URLs and starts
 * the fragment's banner with them at one third of the screen height. An empty result, a missing
 * banner, no images or any exception goes to failed, which clears the list and shrinks the banner
 * to one seventh of the height.
 */
package com.rk.android.qingxu.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

final class SplashBannerCallback extends RetrofitUtil_Data<List<Splash>> {
    final HomeFragment fragment;

    SplashBannerCallback(HomeFragment fragment, Activity a) {
        super(a, false);
        this.fragment = fragment;
    }

    @Override
    public final void success(DataResult_<List<Splash>> entity) {
        try {
            fragment.splashes.clear();
            // A null data list throws here and is handled by the catch below like any other
            // failure.
            if (entity.getData().size() > 0) {
                fragment.splashes.addAll(entity.getData());
                List<String> images = new ArrayList<>();
                for (int i = 0; i < fragment.splashes.size(); i++) {
                    if (!TextUtils.isEmpty(((Splash) fragment.splashes.get(i)).getAttachment())) {
                        // Each attachment is a JSON array of PicEntity; every entry's url is
                        // added, so one record can give several images.
                        PicEntity[] picEntities = new Gson().fromJson(((Splash) fragment.splashes.get(i)).getAttachment(), PicEntity[].class);
                        if (picEntities.length > 0) {
                            for (int j = 0; j < picEntities.length; j++) {
                                images.add(picEntities[j].getUrl());
                            }
                        }
                    }
                }
                if (fragment.banner != null && images.size() > 0) {
                    // On a 1920px-high screen this gives 640px.
                    int height = DeviceUtils.getScreenHeight(fragment.getActivity()) / 3;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);

                    //设置图片加载器
                    fragment.banner.setImages(images)
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    Glide.with(context).load(path).into(imageView);
                                }

                                @Override
                                public ImageView createImageView(Context context) {
                                    ImageView img = new ImageView(context);
                                    // FIT_XY stretches each image to the fixed banner height.
                                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                                    img.setAdjustViewBounds(true);
                                    return img;
                                }
                            })
                            .setOnBannerListener(fragment)
                            .start();
                    // Layout params are applied after start, giving the banner its one-third
                    // height.
                    fragment.banner.setLayoutParams(params);
                } else {
                    // failed also clears splashes, so the list is empty whenever no banner was
                    // started.
                    failed("");
                }
            } else {
                failed("");
            }
        } catch (Exception e) {
            failed("");
        }
    }


    @Override
    public final void failed(String failMessage) {
        fragment.splashes.clear();
        if (fragment.banner != null) {
            //图片高度为 屏幕高度 的1/7
            int height = DeviceUtils.getScreenHeight(fragment.getActivity()) / 7;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            fragment.banner.setLayoutParams(params);
        }
    }
}
