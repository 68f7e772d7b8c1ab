/*
 * Posts one download progress value to the UI thread, where the owning listener's dialog is
 * updated with that value and the listener's url.
 */
package com.rk.android.qingxu.adapter;

final class ProgressRunnable implements Runnable {
    final TaskDownloadListener owner;
    final int value;

    ProgressRunnable(TaskDownloadListener owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.dialog.updateProgress(value, owner.url);
    }
}
