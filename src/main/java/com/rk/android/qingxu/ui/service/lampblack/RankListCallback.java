/*
 * Handles code 20009 for StationYYInfoActivity by finding the activity's own station, by device
 * MN, in the delivered StationRank list and writing that entry's rankNum into tvYYRank.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class RankListCallback extends Handler {
    final StationYYInfoActivity activity;

    RankListCallback(StationYYInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 20009) {
            final List<StationRank> list = (List<StationRank>) msg.obj;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // The shown value is the shared rank from RankListTask, not the list index; a
                    // null list or no match leaves tvYYRank unchanged.
                    if (((StationRank) list.get(i)).getCode().equals(this.activity.zhanDianDetail.getEntDeviceView().getMn())) {
                        this.activity.tvYYRank.setText(((StationRank) list.get(i)).getRankNum() + "");
                    }
                }
            }
        }
    }
}
