/*
 * Parses the string delivered to onError as the parameter list and hands it to updateParamGrid;
 * onMessage ignores its input.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.Arrays;

final class ParamListCallback2 implements MessageCallback {

    final YangChenCloudActivity activity;

    ParamListCallback2(YangChenCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String s) {
        // Copying into an ArrayList gives a resizable list, which the fixed-size view from
        // Arrays.asList is not; a null or empty s makes fromJson return null, and this line then
        // throws.
        ArrayList paramList2 = new ArrayList<>(Arrays.asList(new Gson().fromJson(s, ParamInfo[].class)));
        YangChenCloudActivity.updateParamGrid(activity, paramList2);
    }

    @Override
    public final void onMessage(String s) {
    }
}
