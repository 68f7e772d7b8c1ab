/*
 * On message 20009, finds the current station's 1-based rank in the received list, installs a new
 * StationRankAdapter with that rank, and scrolls the list so that the station is in view.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.ui.service.environment.adapter.StationRankAdapter;
import com.rk.android.qingxu.ui.service.lampblack.StationRank;

import java.util.List;

final class StationRankHandler extends Handler {
    final StationRankActivity activity;
    
    StationRankHandler(StationRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 20009) {
            @SuppressWarnings("unchecked")
            List<StationRank> list = (List<StationRank>) msg.obj;
            
            if (list != null) {
                // The loop does not stop at a match, so with duplicate codes the last one wins;
                // with a null list rankPosition keeps its previous value.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCode().equals(activity.stationDetail.getCode())) {
                        activity.rankPosition = i + 1;
                    }
                }
            }
            
            activity.rankAdapter = new StationRankAdapter(activity, list, activity.rankPosition);
            activity.lvRank.setAdapter(activity.rankAdapter);
            
            // Scroll so that the current station is visible
            if (activity.rankPosition > 4) {
                // For example, rank 8 selects row index 3, which puts the station (index 7) fifth
                // from the top; ranks 1 to 4 already fit without scrolling.
                activity.lvRank.setSelection(activity.rankPosition - 5);
            }
        }
    }
}
