/*
 * Message callback for the rank request. onError parses its string as a JSON array of RankEntity,
 * filters it with StationFilter, converts it through buildRankList and shows the result, while
 * onMessage only ends the request. Each path records its outcome in the activity's pendingFlag,
 * which YangChenHandler reads when a parameter is picked.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.entity.ecological.RankEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class RankCallback implements MessageCallback {
    final YangChenActivity activity;

    RankCallback(YangChenActivity yangChenActivity) {
        activity = yangChenActivity;
    }

    @Override
    public final void onError(String json) {
        YangChenActivity.onRequestFinished(activity);
        activity.pendingFlag = true;
        // The list is copied into an ArrayList so StationFilter receives a resizable list rather
        // than the fixed-size Arrays.asList view.
        List<RankEntity> rankList = new ArrayList(Arrays.asList(
                new Gson().fromJson(json, RankEntity[].class)));
        StationFilter.filterRankEntities(rankList);
        YangChenActivity.showRankList(activity, YangChenActivity.buildRankList(rankList));
    }

    @Override
    public final void onMessage(String msg) {
        activity.pendingFlag = false;
        YangChenActivity.onRequestFinished(activity);
    }
}
