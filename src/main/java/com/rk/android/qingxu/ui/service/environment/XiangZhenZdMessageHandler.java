/*
 * Updates XiangZhenZdActivity when a station load finishes, hiding the title progress and
 * refreshing the title.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class XiangZhenZdMessageHandler extends Handler {
    final XiangZhenZdActivity activity;

    XiangZhenZdMessageHandler(XiangZhenZdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // On success, the list in msg.obj is passed on to updateStations.
        if (msg.what == 6001) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.refreshTitle();
            XiangZhenZdActivity.updateStations(activity,(List) msg.obj);
        } else if (msg.what == 6002) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.refreshTitle();
        }
    }

}
