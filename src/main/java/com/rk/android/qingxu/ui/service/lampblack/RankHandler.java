/*
 * Handles code 20009 for StationYYRankActivity: it finds the activity's own station in the
 * delivered StationRank list, stores its 1-based position in rankValue, binds a new
 * StationRankAdapter and scrolls the list near that row.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class RankHandler extends Handler {
    final StationYYRankActivity activity;

    RankHandler(StationYYRankActivity activity) {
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
                    // Matching is by device MN; if the MN appears more than once the last match
                    // wins, and if it is absent rankValue keeps its previous value.
                    if (((StationRank) list.get(i)).getCode().equals(this.activity.detail.getEntDeviceView().getMn())) {
                        this.activity.rankValue = i + 1;
                    }
                }
            }

            this.activity.adapter = new StationRankAdapter(this.activity, list, this.activity.rankValue);
            this.activity.lvRank.setAdapter(this.activity.adapter);
            // Selecting rankValue - 5 puts the station at the fifth visible row, e.g. position 9
            // selects index 4; positions 1 to 4 need no scroll.
            if (this.activity.rankValue > 4) {
                this.activity.lvRank.setSelection(this.activity.rankValue - 5);
            }
        }
    }
}
