package com.rk.android.qingxu.ui.service;

import android.util.Log;

/**
 * Same as the fragment listener, but for ZhbgActivity and its downloadDialog. Updates go through
 * runOnUiThread.
 */
final class ZhbgDownloadListener extends cn.aigestudio.downloader.interfaces.SimpleDListener {
    final ZhbgActivity activity;
    final String fileName;

    ZhbgDownloadListener(final ZhbgActivity activity, final String fileName) {
        super();
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onStart(final int i) {
        this.activity.runOnUiThread(new ZhbgFileLengthRunnable(this, i));
        Log.e("ww", "fileLength=" + i);

    }

    @Override
    public final void onProgress(final int i) {
        this.activity.runOnUiThread(new ZhbgProgressRunnable(this, i));
        Log.e("ww", "progress=" + i);

    }

    @Override
    public final void onFinish() {
        this.activity.downloadDialog.dismiss();
    }

    @Override
    public final void onStop() {
        this.activity.downloadDialog.dismiss();

    }

    @Override
    public final void onError(final int i, final String s) {
        // Errors are only logged; the dialog stays open.
        Log.e("ww", "status=" + i + "-----error=" + s);

    }
}
