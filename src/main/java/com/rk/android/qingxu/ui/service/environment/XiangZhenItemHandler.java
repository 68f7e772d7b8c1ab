/*
 * For XiangZhenItemActivity, 6001 and 6002 hide the title progress and refresh the title, and 6001
 * also updates the station list. Code 10016 closes this screen and passes the same code on to the
 * station selection screen.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class XiangZhenItemHandler extends Handler {
    final XiangZhenItemActivity activity;
    
    XiangZhenItemHandler(XiangZhenItemActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.refreshTitle();
            XiangZhenItemActivity.updateStations(activity, (List) msg.obj);
        } else if (msg.what == 6002) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.refreshTitle();
        } else if (msg.what == 10016) {
            // Forward the exit request to the station selection screen
            if (SelectZhanDianActivity.instance != null && SelectZhanDianActivity.instance.getHandler() != null) {
                Message message = new Message();
                message.what = 10016;
                SelectZhanDianActivity.instance.getHandler().sendMessage(message);
            }
            
            activity.finishWithSlideOut();
        }
    }
}
