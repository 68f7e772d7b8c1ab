/*
 * Closes the nearby page's loading dialog when one exists and is still showing, and does nothing
 * more. NearbyDataLoadTask hands it to runOnUiThread when its key has no parameter group.
 */
package com.rk.android.qingxu.ui.service.lampblack;

/**
 * 关闭加载对话框
 */
final class DismissLoadingTask implements Runnable {
    final NearbyDataLoadTask loadTask;

    DismissLoadingTask(NearbyDataLoadTask nearbyDataLoadTask) {
        this.loadTask = nearbyDataLoadTask;
    }

    @Override
    public final void run() {
        if (loadTask.activity.loadingDialog2 != null) {
            if (loadTask.activity.loadingDialog2.isShowing()) {
                loadTask.activity.loadingDialog2.dismiss();
            }
        }
    }
}
