/*
 * Handler for StatisticsActivity that toggles its progressBar: code 10024 makes it visible, 10025
 * sets it to GONE so it takes no layout space, and other codes are ignored.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
            this.activity.progressBar.setVisibility(View.VISIBLE);
        } else if (msg.what == 10025) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
