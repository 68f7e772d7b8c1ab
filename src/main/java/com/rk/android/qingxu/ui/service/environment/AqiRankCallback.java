package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.rk.android.qingxu.ui.service.lampblack.StationRank;

import java.util.List;

/**
 * Shows the rank number of the activity's station from a 20009 AQI ranking list; the PM2.5 and PM10
 * rankings differ only in the view they write to.
 */
class AqiRankCallback extends Handler {
    final StationInfoActivity activity;

    AqiRankCallback(StationInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 20009 && msg.obj != null && activity.station != null) {
            List<StationRank> list = (List<StationRank>) msg.obj;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(activity.station.getCode())) {
                    rankView().setText(list.get(i).getRankNum() + "");
                }
            }
        }
    }

    TextView rankView() {
        return activity.tvAqiRank;
    }
}
