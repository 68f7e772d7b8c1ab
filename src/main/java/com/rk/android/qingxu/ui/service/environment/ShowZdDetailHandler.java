/*
 * Handler for ShowZdDetailActivity's detail load. Both 6001 and 6002 hide titleProgress and set
 * the title to the station's full name plus an environment suffix, and only 6001 passes its
 * ZhanDianDetail payload on to showDetail.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

final class ShowZdDetailHandler extends Handler {
    final ShowZdDetailActivity activity;

    ShowZdDetailHandler(ShowZdDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6001) {
            this.activity.titleProgress.setVisibility(View.GONE);
            // The title is built from the activity's detail field, not from the message payload,
            // so detail must be non-null before either code arrives.
            this.activity.titleView.setText(this.activity.detail.getFullName() + "(环境)");
            ShowZdDetailActivity.showDetail(this.activity, (ZhanDianDetail) message.obj);
        } else if (message.what == 6002) {
            this.activity.titleProgress.setVisibility(View.GONE);
            this.activity.titleView.setText(this.activity.detail.getFullName() + "(环境)");
        }

    }
}
