package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 关闭加载对话框并刷新全部
 */
final class DismissLoadingAndRefreshAllTask implements Runnable {
    final NearbyDataLoadTask loadTask;

    DismissLoadingAndRefreshAllTask(NearbyDataLoadTask nearbyDataLoadTask) {
        this.loadTask = nearbyDataLoadTask;
    }

    @Override
    public final void run() {
        if (loadTask.activity.loadingDialog2 != null) {
            if (loadTask.activity.loadingDialog2.isShowing()) {
                loadTask.activity.loadingDialog2.dismiss();
            }
        }
        // Same as the single refresh path, but the markers are also refreshed right after the
        // reset.
        loadTask.activity.resetMap();
        loadTask.activity.refreshMapMarkers();
        loadTask.activity.refreshParamOptions();
        loadTask.activity.applyFilteredParams(loadTask.activity.filteredParams, loadTask.key);
    }
}
