/*
 * Message callback for the parameter-list request. Both paths first call
 * YangChenActivity.onRequestFinished, and only onError carries data: it parses its string as a
 * JSON array of ParamInfo and passes the resulting list to showParamList.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ParamListCallback implements MessageCallback {
    final YangChenActivity activity;

    ParamListCallback(YangChenActivity yangChenActivity) {
        activity = yangChenActivity;
    }

    @Override
    public final void onError(String json) {
        YangChenActivity.onRequestFinished(activity);
        // The parsed array is copied into an ArrayList because Arrays.asList returns a fixed-size
        // view.
        List<ParamInfo> paramList = new ArrayList(Arrays.asList(
                new Gson().fromJson(json, ParamInfo[].class)));
        YangChenActivity.showParamList(activity, paramList);
    }

    @Override
    public final void onMessage(String msg) {
        YangChenActivity.onRequestFinished(activity);
    }
}
