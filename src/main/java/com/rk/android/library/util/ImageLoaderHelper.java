/*
 * Groups UI helpers: a refresh broadcast, cache and activity clearing, opening the app's system
 * settings page, and image display through Universal Image Loader. Display calls go through
 * displayImageWithListener, which configures the shared ImageLoader on first use, so callers need
 * no separate init. clearAllCaches chains to clearMemoryCache2 and then to clearApplicationCache,
 * so clearing caches also finishes the activities through BaseApplication.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.cache.CacheManager;

import java.io.File;

/**
 * 以下属帮助类
 */
public class ImageLoaderHelper {

	/**
	 * 发送更新ui的广播
	 * @param context
	 * @param sign_key
	 */
	public static void sendUpdateBroadcast(Context context,int sign_key){
		if(context == null) {
			return;
		}
		Intent intent = new Intent();
		// Receivers must register for "action.update_ui" and read the int extra "sign_key".
		intent.setAction("action.update_ui");
		intent.putExtra("sign_key", sign_key);
		context.sendBroadcast(intent);
	}



	/**
	 * 清除所有缓存，包括内存，文件以及应用栈
	 *
	 * @param context
	 */
	public static void clearAllCaches(Context context) {
		// A null context skips only the CacheManager step; the image memory cache and the
		// activities are still cleared.
		if (context != null)
			CacheManager.getInstance(context).clearCache();

		clearMemoryCache2();
	}

	/**
	 * 清除全部Activity
	 */
	public static void clearApplicationCache() {
		// Skipped when no BaseApplication instance has been set.
		if (BaseApplication.instance != null) {
			BaseApplication.instance.finishAllActivities();
		}
	}

	/**
	 * 清理图片内存缓存并清除全部Activity
	 */
	public static void clearMemoryCache2() {
		// Clears only the in-memory image cache; the disk cache under IMAGE_DIR is left as it is.
		ImageLoader.getInstance().clearMemoryCache();
		clearApplicationCache();
	}


	/**
	 * 设置当前应用配置信息，可以查看权限，清空缓存或者卸载当前应用
	 */
	public static void openAppSettings(Activity ctx) {
		if (ctx == null)
			return;

		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The Uri form "package:<name>" selects the details page of the calling activity's own
		// package.
		intent.setData(Uri.parse("package:" + ctx.getPackageName()));
		ctx.startActivity(intent);
	}

	public static void displayImage2(String uri, ImageView imageView, DisplayImageOptions options) {
		displayImageWithListener(uri, imageView, options, null);
	}


	/**
	 * 显示图片
	 *
	 * @param uri
	 * @param imageView
	 * @param options
	 */
	public static void displayImageWithListener(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		// Any null argument among the first three drops the request silently; only the listener
		// may be null.
		if (uri == null || imageView == null || options == null)
			return;

		// Initialises with the application context on the first display.
		initImageLoader(BaseApplication.getInstance());
		ImageLoader.getInstance().displayImage(uri, imageView, options, listener);

	}

	/**
	 * 初始化ImageLoader
	 */
	public static void initImageLoader(Context context) {
		// Returns early once the loader is initialised, so repeated calls keep the first
		// configuration.
		if (context == null || ImageLoader.getInstance().isInited()) {
			return;
		}

		/**
		 * 1.并发线程的个数， 2.线程的优先级，范围从1到10，越大则优先级越高。 3.启用LIFO
		 * (后进先出)型来缓存需要显示的图片的队列。 4.内存缓存:15M
		 */

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3) // 设置并发线程的个数
				.threadPriority(Thread.NORM_PRIORITY - 2) // 线程的优先级，范围从1到10，越大则优先级越高。
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(15 * 1024 * 1024)) // 内存缓存:15M
				.diskCache(new UnlimitedDiskCache(new File(StoragePaths.getStoragePath(AppConstants.IMAGE_DIR)),
							   null, new Md5FileNameGenerator())) // 文件名用MD5命名
				.tasksProcessingOrder(QueueProcessingType.LIFO) // 后进先出
				.build();

		// The disk cache directory comes from StoragePaths.getStoragePath(IMAGE_DIR), so it falls
		// back to internal storage when external storage is not writable. Files are named by the
		// MD5 of the image URI, and the memory cache limit is 15 * 1024 * 1024 = 15728640 bytes.
		ImageLoader.getInstance().init(config);
	}
}
