/*
 * Lets the banner load each slide with Glide, passing the path on as given. Using the application
 * context ties each request to the app rather than to the screen's lifecycle.
 */
package com.rk.android.qingxu.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

class SplashBannerImageLoader extends ImageLoader {
	final SplashBannerCallback splashBannerCallback ;

	SplashBannerImageLoader(SplashBannerCallback swiperCallback){
		super();
		this.splashBannerCallback = swiperCallback;
	}
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		Glide.with(context.getApplicationContext()).load(path).into(imageView);
	}

}
