/*
 * On any message, adds activity.heatMap to the Baidu map unless the activity is marked destroyed;
 * heatMap must be assigned before the message is sent.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class TaskFenbuHeatMapHandler extends Handler {
    final TaskFenbuActivity activity;
    
    TaskFenbuHeatMapHandler(TaskFenbuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (activity.destroyed) {
            return;
        }
        
        activity.baiduMap.addHeatMap(activity.heatMap);
    }
}
