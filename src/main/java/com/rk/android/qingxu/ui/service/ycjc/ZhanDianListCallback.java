/*
 * Receives the result of the station list request. onError parses its string as a JSON array of
 * stations, stores it and draws rank markers. onMessage calls clearWuRanRequested and then
 * redrawStations. Both paths then post 10006 so the handler restores the locate button.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.Arrays;

final class ZhanDianListCallback implements MessageCallback {

    final YangChenCloudActivity activity;

    ZhanDianListCallback(YangChenCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String s) {
        // Arrays.asList returns a fixed-size list, so later code cannot add to stationList or
        // remove from it.
        activity.stationList = Arrays.asList(new Gson().fromJson(s, ZhanDianDetail[].class));
        YangChenCloudActivity.drawRankMarkers(activity, activity.stationList, activity.selectedParamCode);
        // With no handler19 the progress indicator is never swapped back.
        if (activity.handler19 != null) {
            Message msg1 = new Message();
            msg1.what = 10006;
            activity.handler19.sendMessage(msg1);
        }
    }

    @Override
    public final void onMessage(String s) {
        YangChenCloudActivity.clearWuRanRequested(activity);
        YangChenCloudActivity.redrawStations(activity);
        if (activity.handler19 != null) {
            Message msg1 = new Message();
            msg1.what = 10006;
            activity.handler19.sendMessage(msg1);
        }
    }
}
