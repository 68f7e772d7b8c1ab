/*
 * Routes main-thread messages into a RankQXView. 10032 passes a parameter list to showParams, 6001
 * passes a rank map to showRank, and 10026 stores the chosen ParamInfo and refreshes the
 * selection. The requesting flag is set true by 6001 and false by 6002.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class RankQXHandler extends Handler {

    RankQXHandler(RankQXView view){
        rankView = view;
    }

    final RankQXView rankView;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 10032){
            RankQXView.showParams(rankView, (List)msg.obj);
        } else if(msg.what == 6001){
            rankView.requesting = true;
            RankQXView.showRank(rankView, (Map)msg.obj);
        } else if(msg.what == 6002){
            rankView.requesting = false;
        } else if(msg.what == 10026){
            rankView.selectedParam = (ParamInfo) msg.obj;
            RankQXView.refreshParamSelection(rankView);
            // If a rank map has arrived, the view only redraws; otherwise it loads again.
            if(rankView.requesting){
                rankView.refreshView();
            } else{
                rankView.loadRank();
            }
        }
    }
}
