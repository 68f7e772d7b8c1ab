/*
 * Updates ZhbgActivity's download dialog with one progress value and the listener's file name,
 * after ZhbgDownloadListener posts it to the UI thread.
 */
package com.rk.android.qingxu.ui.service;

final class ZhbgProgressRunnable implements Runnable {
    final ZhbgDownloadListener download;
    final int progress;

    ZhbgProgressRunnable(final ZhbgDownloadListener download, final int progress) {
        super();
        this.download = download;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.download.activity.downloadDialog.updateProgress(this.progress, this.download.fileName);
    }
}
