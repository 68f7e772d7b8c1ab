package com.rk.android.qingxu.ui.service.environment;

import android.widget.TextView;

/**
 * Shows the rank number of the activity's station from a 20009 PM2.5 ranking list.
 */
final class Pm25RankCallback extends AqiRankCallback {

    Pm25RankCallback(StationInfoActivity activity) {
        super(activity);
    }

    @Override
    TextView rankView() {
        return activity.tvPM25Rank;
    }
}
