/*
 * Handler that takes a 20009 list of StationRank entries and writes the rank number of the entry
 * whose code equals the activity station's code into tvPM25Rank.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.ui.service.lampblack.StationRank;

import java.util.List;

final class StationPm25RankHandler extends Handler {
    final StationInfoActivity activity;

    StationPm25RankHandler(StationInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 20009) {
            List ranks = (List) message.obj;
            if (ranks != null) {
                // The loop scans every entry without stopping early, so if several entries share
                // the code, the last one's rank is shown. A null list or a null tvPM25Rank leaves
                // the text unchanged.
                for (int index = 0; index < ranks.size(); ++index) {
                    if (((StationRank) ranks.get(index)).getCode().equals(this.activity.station.getCode()) && this.activity.tvPM25Rank != null) {
                        this.activity.tvPM25Rank.setText(((StationRank) ranks.get(index)).getRankNum() + "");
                    }
                }
            }
        }

    }
}
