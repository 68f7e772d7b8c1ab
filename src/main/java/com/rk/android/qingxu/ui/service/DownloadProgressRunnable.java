/*
 * Carries one download progress value onto the UI thread. There, run passes it with the listener's
 * file name to the fragment's progress dialog; GovFileDownloadListener posts one of these for each
 * progress callback.
 */
package com.rk.android.qingxu.ui.service;

final class DownloadProgressRunnable implements Runnable {
    final int progress;
    final GovFileDownloadListener download;

    DownloadProgressRunnable(final GovFileDownloadListener download, final int progress) {
        super();
        this.download = download;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.download.fragment.progressDialog.updateProgress(this.progress, this.download.fileName);
    }
}
