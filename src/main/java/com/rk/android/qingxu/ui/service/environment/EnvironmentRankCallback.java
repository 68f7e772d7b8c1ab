/*
 * Turns the string passed to onError into a RankEntity with Gson and hands it to
 * EnvironmentActivity.showAqiInfo, while onMessage ignores its argument.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.RankEntity;

final class EnvironmentRankCallback implements MessageCallback {
    final EnvironmentActivity activity;

    EnvironmentRankCallback(EnvironmentActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onError(String json) {
        // The string must be JSON that matches RankEntity, since Gson parses it here and its
        // result goes straight to showAqiInfo.
        EnvironmentActivity.showAqiInfo(activity, new Gson().fromJson(json, RankEntity.class));
    }

    @Override
    public final void onMessage(String error) {}

}
