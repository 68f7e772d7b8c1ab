/*
 * Publishes the live service as a static instance and runs a 24-hour countdown that ticks each
 * second and restarts itself when it finishes. tickCount rises from 0 to 299 and wraps, so one
 * cycle lasts 300 seconds for as long as the service lives.
 */
package com.rk.android.qingxu.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

public class SubmitStateService extends Service {

    /**
     * Set in both onCreate and onStartCommand, and cleared in onDestroy.
     */
    public static SubmitStateService instance;
    private SubmitCountDownTimer countDownTimer;  //计时器
    private int tickCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        countDownTimer = new SubmitCountDownTimer();
        countDownTimer.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class SubmitCountDownTimer extends CountDownTimer {
        public SubmitCountDownTimer() {
            // 1000 * 60 * 60 * 24 = 86 400 000 ms, which fits in an int, with a tick every 1000
            // ms.
            super(1000 * 60 * 60 * 24, 1000);
        }

        @Override
        public final void onFinish() {
            // Restarting on finish gives another 86 400 000 ms, so ticking continues until
            // onDestroy cancels it.
            countDownTimer.start();
        }

        // 每秒计数一次
        @Override
        public final void onTick(long millisUntilFinished) {
            tickCount++;
            // Example: the 300th tick brings the count to 300, which is reset to 0.
            if(tickCount >= 300) {
                //每5分钟归零一次
                tickCount = 0;
            }
        }
    }
}
