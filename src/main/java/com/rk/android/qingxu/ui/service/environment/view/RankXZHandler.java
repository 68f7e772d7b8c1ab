/*
 * Routes main-thread messages into a RankXZView. 10032 hands over the parameter list, 6001 the
 * rank map, and 10026 a chosen ParamInfo, which is stored before onParamSelected runs. dataLoaded
 * is true after 6001 and false after 6002.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class RankXZHandler extends Handler {

    final RankXZView rankView;

    RankXZHandler(RankXZView view){
        rankView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10032){
            RankXZView.onParamListLoaded(rankView, (List)msg.obj);
        } else if(msg.what == 6001){
            rankView.dataLoaded = true;
            RankXZView.onRankDataLoaded(rankView, (Map)msg.obj);
        } else if(msg.what == 6002){
            rankView.dataLoaded = false;
        } else if(msg.what == 10026){
            rankView.selectedParamInfo = (ParamInfo) msg.obj;
            RankXZView.onParamSelected(rankView);
            // A pick made after 6001 redraws the loaded data. Before any 6001, or after a 6002, it
            // reloads instead.
            if(rankView.dataLoaded){
                rankView.refreshView();
            } else{
                rankView.reloadData();
            }
        }
    }
}
