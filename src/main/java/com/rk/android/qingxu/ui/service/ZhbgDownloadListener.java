/*
 * Drives ZhbgActivity's download dialog from the downloader's callbacks for one named file. Start
 * and progress values are posted to the UI thread as ZhbgFileLengthRunnable and
 * ZhbgProgressRunnable, which set the dialog maximum and then the progress with the file name.
 * Finish, stop and error close the dialog, and error also shows a failure toast.
 */
package com.rk.android.qingxu.ui.service;

import android.util.Log;
import android.widget.Toast;

import com.rk.android.qingxu.R;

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
        // The activity is held directly, so unlike the fragment listener there is no null check
        // before posting.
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
        // Errors are logged, the dialog closes and the user is told on the UI thread.
        Log.e("ww", "status=" + i + "-----error=" + s);
        this.activity.downloadDialog.dismiss();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.str_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
