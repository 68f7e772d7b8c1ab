/*
 * Tracks two loads for a WaterTjView, the parameter list and the pie data. Each reply sets that
 * load's flag and calls onLoadFinished. Success replies (6001, 10030) also hand over their data,
 * while 10031 shows an empty chart instead. 10004 selects a parameter by Integer.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.ui.service.environment.entity.WaterDjfbValue;

import java.util.List;

final class WaterTjHandler extends Handler {

    final WaterTjView tjView;

    WaterTjHandler(WaterTjView view){
        tjView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 6001){
            tjView.paramsLoaded = true;
            WaterTjView.onLoadFinished(tjView);
            WaterTjView.onParamsLoaded(tjView, (List) msg.obj);
        } else if(what == 6002){
            // The flag is set on 6002 as well, so it records that the parameter request ended, not
            // that it returned data.
            tjView.paramsLoaded = true;
            WaterTjView.onLoadFinished(tjView);
        }
        else if (what == 10030){
            tjView.pieLoaded = true;
            WaterTjView.onLoadFinished(tjView);
            WaterTjView.onDjfbLoaded(tjView,(WaterDjfbValue) msg.obj);
        } else if (what == 10031){
            tjView.pieLoaded = true;
            WaterTjView.onLoadFinished(tjView);
            tjView.showEmptyChart();
        }
        else if(what == 10004){
            WaterTjView.onParamSelected(tjView, (Integer) msg.obj);
        }
    }
}
