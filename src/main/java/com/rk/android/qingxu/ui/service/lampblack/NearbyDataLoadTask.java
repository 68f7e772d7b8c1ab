/*
 * Settles the nearby map page after data for one parameter key loads, and hands all view work to
 * the UI thread. With no group for key, only the dialog closes. Otherwise the group is cleared
 * first; a null map then refreshes without markers, and a non-null one refreshes the markers too.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.util.Map;

/**
 * 附近页面数据加载任务
 */
final class NearbyDataLoadTask implements Runnable {
    final YYNearbyActivity activity;
    final String key;
    final Map data;

    NearbyDataLoadTask(YYNearbyActivity nearbyActivity, String key, Map map) {
        this.activity = nearbyActivity;
        this.key = key;
        this.data = map;
    }

    @Override
    public final void run() {
        if (activity.paramGroups.get(this.key) == null) {
            activity.runOnUiThread(new DismissLoadingTask(this));
            return;
        }
        if (data == null) {
            activity.clearParamGroup(key);
            // The parameter options touch views, so they are refreshed on the UI thread too.
            activity.runOnUiThread(new DismissLoadingAndRefreshTask(this));
            return;
        }
        activity.clearParamGroup(key);
        activity.runOnUiThread(new DismissLoadingAndRefreshAllTask(this));
    }
}
