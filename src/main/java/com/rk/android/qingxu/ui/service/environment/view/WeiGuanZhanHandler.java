/*
 * Routes main-thread messages into a WeiGuanZhanView. 10032 hands over the parameter list, 6001
 * the rank map, and 10026 a chosen ParamInfo. For 10026 the selection is stored and refreshed,
 * then the rank is either redrawn or requested, depending on dataLoaded.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class WeiGuanZhanHandler extends Handler {

    final WeiGuanZhanView weiGuanView;

    WeiGuanZhanHandler(WeiGuanZhanView view){
        weiGuanView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10032){
            WeiGuanZhanView.showParams(weiGuanView,(List)msg.obj);
        } else if(msg.what == 6001){
            // The flag is true once 6001 delivers the parameter map and false after 6002. 10026
            // uses it to pick updateRankView or requestRank.
            weiGuanView.dataLoaded = true;
            WeiGuanZhanView.showRankMap(weiGuanView,(Map)msg.obj);
        } else if(msg.what == 6002){
            weiGuanView.dataLoaded = false;
        } else if(msg.what == 10026){
            // The selection is stored first, so the calls that follow in this branch run after the
            // field holds the new choice.
            weiGuanView.selectedParam = (ParamInfo) msg.obj;
            WeiGuanZhanView.refreshSelectedParam(weiGuanView);
            if(weiGuanView.dataLoaded){
                weiGuanView.updateRankView();
            } else{
                weiGuanView.requestRank();
            }
        }
    }
}
