/*
 * Routes CompareActivity's progress messages: 10024 shows the progress display and 10025 hides it;
 * any other code does nothing.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class CompareMessageHandler extends Handler {
    final CompareActivity activity;

    CompareMessageHandler(CompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10024) {
            CompareActivity.showProgress(activity);
        } else if (msg.what == 10025) {
            CompareActivity.hideProgress(activity);
        }
    }

}
