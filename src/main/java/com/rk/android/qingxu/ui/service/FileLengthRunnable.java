/*
 * Carries the file length reported at download start onto the UI thread, where run makes it the
 * maximum of the fragment's progress dialog.
 */
package com.rk.android.qingxu.ui.service;

final class FileLengthRunnable implements Runnable {
    final GovFileDownloadListener download;
    final int length;

    FileLengthRunnable(final GovFileDownloadListener download, final int length) {
        super();
        this.download = download;
        this.length = length;
    }

    @Override
    public final void run() {
        this.download.fragment.progressDialog.setMaxProgress(this.length);
    }
}
