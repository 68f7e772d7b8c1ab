/*
 * Builds a Baidu heat map from the activity's event positions on a background thread with a radius
 * of 20, stores it in activity.heatMap, and then sends an empty message (what 0) so the handler's
 * thread can add it to the map.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;

import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

final class HeatMapBuildThread extends Thread {
    final TaskFenbuActivity activity;
    final Handler handler;
    
    HeatMapBuildThread(TaskFenbuActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        super.run();
        
        List<LatLng> list = activity.getEventPositions();
        activity.heatMap = new HeatMap.Builder().radius(20).data(list).build();
        handler.sendEmptyMessage(0);
    }
}
