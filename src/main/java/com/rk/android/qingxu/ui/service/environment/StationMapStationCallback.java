/*
 * MessageCallback for the station-list reply. It hides locationProgress, shows ivLocation again,
 * parses its onError string as a JSON array of ZhanDianDetail and stores the result as the
 * activity's stationList. onMessage does nothing.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.ArrayList;
import java.util.Arrays;

final class StationMapStationCallback implements MessageCallback {
    final StationMapActivity activity;

    StationMapStationCallback(StationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String json) {
        // The progress indicator is swapped back to ivLocation before parsing, so the location
        // control returns even when the reply holds no stations.
        this.activity.locationProgress.setVisibility(View.GONE);
        this.activity.ivLocation.setVisibility(View.VISIBLE);
        ZhanDianDetail[] stations = new Gson().fromJson(json, ZhanDianDetail[].class);
        this.activity.stationList = new ArrayList(Arrays.asList(stations));
        // Before the parameter list, its reply draws them.
        if (this.activity.selectedParamCode != null) {
            StationMapActivity.addStationMarkers(this.activity);
        }
    }

    @Override
    public final void onMessage(String error) {
    }
}
