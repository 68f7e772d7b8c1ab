/*
 * Shows rank data from message 10034 on ChengQuActivity and ends the refresh state.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.RankEntity;

final class ChengQuMessageHandler extends Handler {
    final ChengQuActivity activity;

    ChengQuMessageHandler(ChengQuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10034) {
            ChengQuActivity.showRankData(activity,(RankEntity) msg.obj);
        }
        // This runs after every message whatever its code, so refreshing stops even when no rank
        // data arrived.
        ChengQuActivity.stopRefreshing(activity);
    }

}
