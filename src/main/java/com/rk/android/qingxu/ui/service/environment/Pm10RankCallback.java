package com.rk.android.qingxu.ui.service.environment;

import android.widget.TextView;

/**
 * Shows the rank number of the activity's station from a 20009 PM10 ranking list.
 */
final class Pm10RankCallback extends AqiRankCallback {

    Pm10RankCallback(StationInfoActivity activity) {
        super(activity);
    }

    @Override
    TextView rankView() {
        return activity.tvIndexRank;
    }
}
