/*
 * Reports a file download's events to a DownloadDialog. Length and progress go to the UI thread
 * through FileLengthRunnable and ProgressRunnable, which read this listener's dialog and url.
 * Finish and stop call removeTask, and an error cancels the dialog and shows a failure toast.
 */
package com.rk.android.qingxu.adapter;

import android.util.Log;
import android.widget.Toast;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.DownloadDialog;

final class TaskDownloadListener extends cn.aigestudio.downloader.interfaces.SimpleDListener {
    final TaskAdapter adapter;
    final DownloadDialog dialog;
    final String url;

    TaskDownloadListener(TaskAdapter adapter, DownloadDialog dialog, String url) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onStart(int fileLength) {
        // Dialog updates go through runOnUiThread, so the dialog's views are only touched on the
        // main thread. The file length sets the dialog's maximum before any progress value is
        // applied.
        adapter.activity.runOnUiThread(new FileLengthRunnable(this, fileLength));
        Log.e("ww", "fileLength=" + fileLength);
    }

    @Override
    public final void onProgress(int progress) {
        adapter.activity.runOnUiThread(new ProgressRunnable(this, progress));
        Log.e("ww", "progress=" + progress);
    }

    /**
     * Both this and onStop() stop the dialog's download.
     */
    @Override
    public final void onFinish() {
        dialog.removeTask();
    }

    @Override
    public final void onStop() {
        dialog.removeTask();
    }

    /**
     * Logs, closes the dialog and tells the user that the download failed.
     */
    @Override
    public final void onError(int i, String s) {
        Log.e("ww", "status=" + i + "-----error=" + s);
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.cancel();
                Toast.makeText(adapter.activity, R.string.str_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
