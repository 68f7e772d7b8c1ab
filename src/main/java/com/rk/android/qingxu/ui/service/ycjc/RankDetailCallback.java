/*
 * Message callback for a single rank entry: onError parses its string as one RankEntity object and
 * hands it to showRankDetail, and onMessage only reports the request finished. Both paths call
 * onRequestFinished before anything else.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.RankEntity;

final class RankDetailCallback implements MessageCallback {
    final YangChenActivity activity;

    RankDetailCallback(YangChenActivity yangChenActivity) {
        activity = yangChenActivity;
    }

    @Override
    public final void onError(String s) {
        YangChenActivity.onRequestFinished(activity);
        RankEntity rankDetailEntity = new Gson().fromJson(s, RankEntity.class);
        YangChenActivity.showRankDetail(activity, rankDetailEntity);
    }

    @Override
    public final void onMessage(String s) {
        YangChenActivity.onRequestFinished(activity);
    }
}
