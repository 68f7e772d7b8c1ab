/*
 * Turns two message codes into progress changes on the statistics page: 10024 shows the progress
 * indicator and 10025 hides it. Every other code passes through with no effect.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

/**
 * 油烟统计页面Handler
 */
final class StatisticsYYHandler extends Handler {
    final StatisticsYYActivity activity;

    StatisticsYYHandler(StatisticsYYActivity statisticsYYActivity) {
        this.activity = statisticsYYActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10024) {
            activity.showProgress();
        } else {
            if (message.what == 10025) {
                activity.hideProgress();
            }
        }
    }
}
