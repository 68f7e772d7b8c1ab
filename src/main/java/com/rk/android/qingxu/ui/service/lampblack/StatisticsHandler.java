package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

/**
 * Only 10024 and 10025 are handled, each by a single call. Other codes are ignored.
 */
final class StatisticsHandler extends Handler {
    final StatisticsActivity activity;

    StatisticsHandler(StatisticsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 10024) {
            StatisticsActivity.access$7100(this.activity);
        } else if (msg.what == 10025) {
            StatisticsActivity.access$7200(this.activity);
        }
    }
}
