package com.rk.android.qingxu;

import com.rk.android.library.BaseApplication;
import com.rk.android.qingxu.db.DaoMaster;
import com.rk.android.qingxu.db.DaoSession;
import com.rk.android.qingxu.db.RKOpenHelper;
import com.rk.android.qingxu.util.LoginUtil;

import java.util.concurrent.ExecutorService;

/**
 * The app's Application: the library base plus the greenDAO session (user table) and the name
 * under which the app's code reaches the shared pool.
 */
public class RKApplication extends BaseApplication {
    public static RKApplication instance;
    public static ExecutorService cachedThreadPool;
    private DaoSession daoSession;

    public static RKApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cachedThreadPool = backgroundExecutor;
        daoSession = new DaoMaster(new RKOpenHelper(this, "rk_qingxu_user.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Clears the stored login and closes every open screen.
     */
    public void logout() {
        LoginUtil.logout();
        finishAllActivities();
    }
}
