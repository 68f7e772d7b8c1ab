/*
 * Carries a download's total file length onto the UI thread, where it becomes the maximum progress
 * of the owning listener's dialog.
 */
package com.rk.android.qingxu.adapter;

final class FileLengthRunnable implements Runnable {
    final TaskDownloadListener owner;
    final int value;

    FileLengthRunnable(TaskDownloadListener owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.dialog.setMaxProgress(value);
    }
}
