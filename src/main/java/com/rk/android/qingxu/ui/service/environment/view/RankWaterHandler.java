/*
 * Message 30078 marks the RankWaterView as requesting and hands its Waterdata to showWaterdata.
 * Message 30079 clears the flag, and any other code is ignored.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.Waterdata;

final class RankWaterHandler extends Handler {

    final RankWaterView rankView;

    RankWaterHandler(RankWaterView view){
        rankView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 30078){
            rankView.requesting = true;
            RankWaterView.showWaterdata(rankView, (Waterdata) msg.obj);
        } else if(msg.what == 30079){
            rankView.requesting = false;
        }
    }
}
