/*
 * Sets the maximum of ZhbgActivity's download dialog to the file length reported by onStart, after
 * ZhbgDownloadListener posts it to the UI thread.
 */
package com.rk.android.qingxu.ui.service;

final class ZhbgFileLengthRunnable implements Runnable {
    final ZhbgDownloadListener download;
    final int length;

    ZhbgFileLengthRunnable(final ZhbgDownloadListener download, final int length) {
        super();
        this.download = download;
        this.length = length;
    }

    @Override
    public final void run() {
        this.download.activity.downloadDialog.setMaxProgress(this.length);
    }
}
