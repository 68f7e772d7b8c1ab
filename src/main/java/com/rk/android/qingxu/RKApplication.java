package com.rk.android.qingxu;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rk.android.library.BaseApplication;
import com.rk.android.qingxu.db.DaoMaster;
import com.rk.android.qingxu.db.DaoSession;
import com.rk.android.qingxu.db.RKOpenHelper;
import com.rk.android.qingxu.util.LoginUtil;

import java.util.concurrent.ExecutorService;

/**
 * The app's Application: the library base plus the greenDAO session (user table) and the names
 * under which the app's code reaches the shared pool and image options.
 */
public class RKApplication extends BaseApplication {
    public static RKApplication instance;
    public static RKApplication displayConfig;
    public static ExecutorService cachedThreadPool;
    public static ExecutorService threadPool;
    public static ExecutorService player;
    private DaoSession daoSession;

    public static RKApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = displayConfig = this;
        cachedThreadPool = threadPool = player = executor;
        daoSession = new DaoMaster(new RKOpenHelper(this, "rk_qingxu_user.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DisplayImageOptions getDisplayOptions() {
        return getImageOptions();
    }

    public DisplayImageOptions getLocalDisplayOptions() {
        return getNoDiskCacheImageOptions();
    }

    public SimpleImageLoadingListener getImageLoadingListener() {
        return getFadeInListener();
    }

    public SimpleImageLoadingListener getImageListener() {
        return getFadeInListener();
    }

    public SimpleImageLoadingListener getLoadingListener() {
        return getFadeInListener();
    }

    /**
     * Clears the stored login and closes every open screen.
     */
    public void logout() {
        LoginUtil.logout();
        finishAllActivities();
    }
}
