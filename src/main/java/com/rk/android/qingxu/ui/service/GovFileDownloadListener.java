/*
 * Drives the GovServiceFragment progress dialog from the downloader's callbacks for one named
 * file. Start and progress values are wrapped in FileLengthRunnable and DownloadProgressRunnable
 * and posted with runOnUiThread, so the dialog first gets its maximum and then its updates with
 * the file name. Finish, stop and error close the dialog.
 */
package com.rk.android.qingxu.ui.service;

import android.util.Log;
import android.widget.Toast;

import com.rk.android.qingxu.R;

final class GovFileDownloadListener extends cn.aigestudio.downloader.interfaces.SimpleDListener {
    final GovServiceFragment fragment;
    final String fileName;

    GovFileDownloadListener(final GovServiceFragment fragment, final String fileName) {
        super();
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public final void onStart(final int i) {
        final android.app.Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached; the UI update is then skipped,
        // but the length is still logged.
        if (activity != null) {
            activity.runOnUiThread(new FileLengthRunnable(this, i));
        }
        Log.e("ww", "fileLength=" + i);
    }

    @Override
    public final void onProgress(final int i) {
        final android.app.Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadProgressRunnable(this, i));
        }
        Log.e("ww", "progress=" + i);
    }

    @Override
    public final void onFinish() {
        // Finish and stop both just close the dialog; no completion message is shown.
        this.fragment.progressDialog.dismiss();
    }

    @Override
    public final void onStop() {
        this.fragment.progressDialog.dismiss();
    }

    @Override
    public final void onError(final int i, final String s) {
        // Errors are logged, the dialog closes and the user is told on the UI thread.
        Log.e("ww", "status=" + i + "-----error=" + s);
        this.fragment.progressDialog.dismiss();
        final android.app.Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.str_download_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
