/*
 * Calls ZdInfoDetailActivity.onSaveSuccess when message 10027 arrives; every other message code is
 * ignored.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class ZdInfoDetailMessageHandler extends Handler {
    final ZdInfoDetailActivity activity;

    ZdInfoDetailMessageHandler(ZdInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10027) {
            ZdInfoDetailActivity.onSaveSuccess(activity);
        }
    }
}
