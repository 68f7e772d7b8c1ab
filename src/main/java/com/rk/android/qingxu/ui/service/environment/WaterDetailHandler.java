/*
 * Passes the WaterDetailResponseBean carried by message 6001 to WaterDetailActivity.showDetail.
 * Every other message code is ignored and leaves the screen unchanged.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.WaterDetailResponseBean;

final class WaterDetailHandler extends Handler {
    final WaterDetailActivity activity;
    
    WaterDetailHandler(WaterDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            WaterDetailActivity.showDetail(activity, (WaterDetailResponseBean) msg.obj);
        }
    }
}
