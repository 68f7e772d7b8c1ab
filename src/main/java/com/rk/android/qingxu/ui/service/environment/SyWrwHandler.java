/*
 * Tracks two loads for SyWrwActivity: 6001 and 6002 set loadedFlag, and 10028 and 10029 set
 * connectFlag, each followed by checkLoadFinished. After that, 6001 passes its payload to
 * showRankData, 10028 passes its payload to showSywrwChart, and 10029 hides the chart and shows
 * the empty view.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.entity.ecological.SywrwValue;

final class SyWrwHandler extends Handler {
    final SyWrwActivity activity;
    
    SyWrwHandler(SyWrwActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            activity.loadedFlag = true;
            // The flag is set before the check, so the check counts this reply whichever of the
            // two loads finishes first.
            activity.checkLoadFinished();
            activity.showRankData((RankEntity) msg.obj);
        } else if (msg.what == 6002) {
            activity.loadedFlag = true;
            activity.checkLoadFinished();
        } else if (msg.what == 10028) {
            activity.connectFlag = true;
            activity.checkLoadFinished();
            activity.showSywrwChart((SywrwValue) msg.obj);
        } else if (msg.what == 10029) {
            activity.connectFlag = true;
            activity.checkLoadFinished();
            activity.hideChartAndShowEmpty();
        }
    }
}
