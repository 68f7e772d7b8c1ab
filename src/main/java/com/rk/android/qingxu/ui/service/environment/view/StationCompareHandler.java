/*
 * Routes messages into a StationCompareView. 20003 calls notifyLoadComplete and then hands the
 * parameter list to setParamInfos, and 20004 only calls notifyLoadComplete. 10004 selects a
 * parameter using the Integer in msg.obj.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class StationCompareHandler extends Handler {

    StationCompareHandler(StationCompareView view){
        stationView = view;
    }

    final StationCompareView stationView;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 20003){
            stationView.notifyLoadComplete();
            stationView.setParamInfos((List) msg.obj);
        } else if(msg.what == 20004){
            stationView.notifyLoadComplete();
        } else if(msg.what == 10004){
            stationView.selectParam((Integer) msg.obj);
        }
    }
}
