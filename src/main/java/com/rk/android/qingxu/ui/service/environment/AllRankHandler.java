/*
 * Runs AllRankActivity's callbacks by message code. 10032 passes a parameter list to
 * onParamsLoaded and 6001 passes a map to onRanksLoaded. 10026 records the chosen ParamInfo,
 * refreshes the selection and then loads ranks, so the reloading flag set by 6001 and 6002
 * controls which loader runs.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class AllRankHandler extends Handler {
    final AllRankActivity activity;
    
    AllRankHandler(AllRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 10032) {
            AllRankActivity.onParamsLoaded(activity, (List) msg.obj);
        } else if (msg.what == 10033) {
        } else if (msg.what == 6001) {
            // reloading records whether the parameter tabs arrived. A later 10026 selection uses
            // it to choose between refreshRankList and loadRank.
            activity.reloading = true;
            AllRankActivity.onRanksLoaded(activity, (Map) msg.obj);
        } else if (msg.what == 6002) {
            activity.reloading = false;
        } else if (msg.what == 10026) {
            activity.selectedParam = (ParamInfo) msg.obj;
            AllRankActivity.updateParamSelection(activity);
            
            // With reloading true after a 6001 only refreshRankList runs; after a 6002 loadRank
            // runs instead.
            if (activity.reloading) {
                activity.refreshRankList();
            } else {
                activity.loadRank();
            }
        }
    }
}
