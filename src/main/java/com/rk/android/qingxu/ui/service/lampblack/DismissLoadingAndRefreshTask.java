package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 关闭加载对话框并刷新
 */
final class DismissLoadingAndRefreshTask implements Runnable {
    final NearbyDataLoadTask loadTask;

    DismissLoadingAndRefreshTask(NearbyDataLoadTask nearbyDataLoadTask) {
        this.loadTask = nearbyDataLoadTask;
    }

    @Override
    public final void run() {
        if (loadTask.activity.loadingDialog2 != null) {
            if (loadTask.activity.loadingDialog2.isShowing()) {
                loadTask.activity.loadingDialog2.dismiss();
            }
        }
        // The dialog closes first. Then the map is reset, the param options are refreshed and the
        // filtered params for key are applied, in that order.
        loadTask.activity.resetMap();
        loadTask.activity.refreshParamOptions();
        loadTask.activity.applyFilteredParams(loadTask.activity.filteredParams, loadTask.key);
    }
}
