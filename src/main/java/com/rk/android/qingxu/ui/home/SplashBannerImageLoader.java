package com.rk.android.qingxu.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.youth.banner.loader.ImageLoader;

class SplashBannerImageLoader extends ImageLoader {
	final SplashBannerCallback splashBannerCallback ;

	SplashBannerImageLoader(SplashBannerCallback swiperCallback){
		super();
		this.splashBannerCallback = swiperCallback;
	}
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		e_2.b(context.getApplicationContext()).a(path).a(imageView);
	}

}
