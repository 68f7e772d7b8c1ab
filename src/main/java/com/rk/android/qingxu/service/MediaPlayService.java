/*
 * A started service that cannot be bound and does no work of its own; it only returns START_STICKY
 * so the system recreates it after it is killed.
 */
package com.rk.android.qingxu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 媒体播放service
 */
public class MediaPlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;
    }
}
