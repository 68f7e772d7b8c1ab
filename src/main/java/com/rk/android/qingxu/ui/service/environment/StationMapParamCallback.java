/*
 * MessageCallback that parses its onError string as a JSON array of ParamInfo. It replaces the
 * activity's paramList with a resizable copy and rebuilds the parameter grid. onMessage does
 * nothing.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.Arrays;

final class StationMapParamCallback implements MessageCallback {
    final StationMapActivity activity;

    StationMapParamCallback(StationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String json) {
        // The first parameter list draws the stations that came before it.
        boolean first = this.activity.selectedParamCode == null;
        // first is computed before any field changes, so it reflects whether selectedParamCode was
        // set when this reply arrived.
        ParamInfo[] params = new Gson().fromJson(json, ParamInfo[].class);
        // Wrapping the Arrays.asList view in an ArrayList gives a list that can grow and shrink;
        // the view returned by asList has a fixed size.
        this.activity.paramList = new ArrayList(Arrays.asList(params));
        StationMapActivity.updateParamGrid(this.activity);
        if (first) {
            StationMapActivity.addStationMarkers(this.activity);
        }
    }

    @Override
    public final void onMessage(String error) {
    }
}
