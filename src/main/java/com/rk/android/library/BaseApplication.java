/*
 * Sets up process-wide services at app start and keeps them for the rest of the code: a shared
 * thread pool, image loader options, an activity list and a handler slot. onCreate stores this
 * object in the static instance before starting anything else. That lets the initializers it runs,
 * and later calls such as AppConfig's asset loading, reach the application through getInstance or
 * getContext. Activities are registered with addActivity and removed with removeActivity, and
 * finishAllActivities closes each one still listed. The image options and the fade-in listener are
 * built on first request and reused afterwards.
 */
package com.rk.android.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.rk.android.library.cache.CacheManager;
import com.rk.android.library.util.ImageLoaderHelper;
import com.rk.android.library.util.Logger;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate and null before that, which makes getInstance and getContext return null.
     */
    public static BaseApplication instance = null;
    /**
     * This field and executor both point to one cached thread pool, which creates threads on
     * demand and reuses idle ones.
     */
    public static ExecutorService backgroundExecutor = null;
    // Another name the callers give the same pool.
    public static ExecutorService executor = null;
    private DisplayImageOptions imageOptions = null;
    private DisplayImageOptions noDiskCacheImageOptions = null;
    private SimpleImageLoadingListener fadeInListener = null;
    private DisplayImageOptions avatarImageOptions = null;
    /**
     * Created on the first addActivity call and null until then, which the other list methods
     * treat as empty.
     */
    private List<Activity> activities = null;
    private Handler handler;

    /**
     * Returns the application context cast back to this class, not the stored field itself.
     */
    public static BaseApplication getInstance() {
        return instance != null ? (BaseApplication) instance
                .getApplicationContext() : null;
    }

    public static Context getContext() {
        return instance;
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("My custom tag").build();
        // isLoggable below returns false for every priority and tag, so this adapter prints
        // nothing to logcat.
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                //true代表开启logcat打印
                return false;
            }
        });
    }

    /**
     * x5内核初始化
     */
    private void initX5Environment() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // x5內核加载情况
                Logger.debug("webView内核：" + (b ? "x5内核" : "系统内核"));
            }

            @Override
            public void onCoreInitFinished() {
                // x5內核初始化完成回调
            }
        };
        // Starts loading the X5 web core; the callback logs whether X5 or the system web view
        // ended up in use.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that code run by the initializers below can already call getInstance.
        instance = this;
        backgroundExecutor = Executors.newCachedThreadPool();
        // A second name for the same pool object, so shutting one down affects both.
        executor = backgroundExecutor;
        ImageLoaderHelper.initImageLoader(getApplicationContext());
        SDKInitializer.initialize(this);
        initLogger();
        Utils.init(this);
        //初始化x5内核
        initX5Environment();
        //开启AutoTrace功能
        StatService.autoTrace(this, true, false);
    }

    /**
     * Null activities are ignored; the same activity added twice is listed twice.
     */
    public void addActivity(Activity activity) {
        try {
            if (activity == null)
                return;
            if (activities == null) {
                activities = new ArrayList<Activity>();
            }
            activities.add(activity);
        } catch (Exception e) {

        }
    }

    public void removeActivity(Activity activity) {
        try {
            if (activity == null || activities == null
                    || activities.size() == 0)
                return;
            // Removes only the first matching entry, so an activity added twice needs two
            // removals.
            activities.remove(activity);
        } catch (Exception e) {

        }
    }

    public void finishAllActivities() {
        try {
            if (activities == null || activities.size() == 0)
                return;
            // This loop does not clear the list; entries leave it only through removeActivity.
            for (Activity activity : activities) {
                if (activity == null)
                    continue;
                activity.finish();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Built once and cached. default_img is shown while loading, for an empty URI and on failure.
     * Images are cached in memory and on disk, decoded as RGB_565 and not scaled.
     */
    public DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img)
                    .showImageForEmptyUri(R.drawable.default_img)
                    .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .considerExifParams(true).resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return imageOptions;
    }

    public void clearCache() {
        // Delegates to CacheManager for this context.
        CacheManager.getInstance(this).clearCache();
    }

    /**
     * 加载不进行磁盘缓存的
     */
    public DisplayImageOptions getNoDiskCacheImageOptions() {
        // Same as getImageOptions, except that nothing is written to the disk cache.
        if (noDiskCacheImageOptions == null) {
            noDiskCacheImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img)
                    .showImageForEmptyUri(R.drawable.default_img)
                    .showImageOnFail(R.drawable.default_img)
                    .cacheInMemory(true)
                    .cacheOnDisk(false).considerExifParams(true)
                    .considerExifParams(true).resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return noDiskCacheImageOptions;
    }

    public Handler getHandler() {
        // Null until a caller stores one with setHandler; this class never sets it itself.
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 图片加载完成后淡入显示
     */
    public SimpleImageLoadingListener getFadeInListener() {
        if (fadeInListener == null) {
            fadeInListener = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // The loaded view is assumed to be an ImageView; a null view skips the
                    // animation.
                    ImageView temp = (ImageView) view;
                    if (temp == null)
                        return;
                    // Loads the img_fade_in animation through the stored application instance and
                    // starts it on the view.
                    Animation anim = AnimationUtils.loadAnimation(instance,
                            R.anim.img_fade_in);
                    temp.setAnimation(anim);
                    anim.start();
                }
            };
        }
        return fadeInListener;
    }

    /**
     * 加载图片(专用于加载头像)
     */
    public DisplayImageOptions getAvatarImageOptions() {
        if (avatarImageOptions == null) {
            // Like getImageOptions, but with default_avatar as the placeholder and
            // EXACTLY_STRETCHED scaling, so the image is scaled to the target size, upward too
            // when it is smaller.
            avatarImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .considerExifParams(true).resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return avatarImageOptions;
    }

}
