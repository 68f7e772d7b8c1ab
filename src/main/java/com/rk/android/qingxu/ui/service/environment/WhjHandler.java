/*
 * Coordinates WhjActivity's two loads. 6001 and 6002 mark the parameter load done, and 10028 and
 * 10029 mark the chart load done, each followed by closeLoadingIfDone. Then 6001 updates the
 * parameter list, 10028 draws the chart and 10029 resets it, while 10004 selects a parameter using
 * the Integer in msg.obj.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.GxlValue;

import java.util.List;

final class WhjHandler extends Handler {
    final WhjActivity activity;
    
    WhjHandler(WhjActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            WhjActivity.markParamsLoadDone(activity);
            WhjActivity.closeLoadingIfDone(activity);
            WhjActivity.updateParamList(activity, (List) msg.obj);
        } else if (msg.what == 6002) {
            WhjActivity.markParamsLoadDone(activity);
            WhjActivity.closeLoadingIfDone(activity);
        } else if (msg.what == 10028) {
            WhjActivity.markGxlLoadDone(activity);
            WhjActivity.closeLoadingIfDone(activity);
            WhjActivity.showGxlChart(activity, (GxlValue) msg.obj);
        } else if (msg.what == 10029) {
            WhjActivity.markGxlLoadDone(activity);
            WhjActivity.closeLoadingIfDone(activity);
            activity.resetChart();
        } else if (msg.what == 10004) {
            WhjActivity.selectParam(activity, (Integer) msg.obj);
        }
    }
}
