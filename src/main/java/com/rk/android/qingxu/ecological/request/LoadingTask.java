/*
 * Wraps an optional blocking loading dialog in an AsyncTask with a 30-second cutoff. The
 * constructor starts the timeout timer first and may then show the dialog; doInBackground does no
 * work. Both onPostExecute and onCancelled stop the timer and dismiss the dialog, so whichever
 * ending comes first cleans up.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.AsyncTask;

import com.rk.android.qingxu.ui.view.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

class LoadingTask extends AsyncTask<Void, Integer, Boolean> {

    protected boolean finished = false;

    private LoadingDialog loadingDialog = null;

    private Timer timeoutTimer = null;

    LoadingTask(Activity activity, boolean loading) {

        // Scheduled before the dialog is shown so that timeoutTimer is already set whenever either
        // completion callback runs.
        scheduleTimeout();

        if (loading) {
            showDialog(activity);
        }

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return null;
    }

    private void dismissDialog() {

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }

    }

    @Override
    protected void onPostExecute(Boolean result) {

        timeoutTimer.cancel();

        dismissDialog();

    }

    @Override
    protected void onCancelled() {

        timeoutTimer.cancel();

        dismissDialog();

    }

    private void showDialog(Activity activity) {

        loadingDialog = new LoadingDialog(activity);

        // Not cancelable, so the back key cannot close it; only the two completion callbacks
        // dismiss it.
        loadingDialog.setCancelable(false);

        loadingDialog.show();

    }

    // cancels the task if it is still running after 30 seconds
    private void scheduleTimeout() {

        timeoutTimer = new Timer();

        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                try {

                    // The Timer runs this on its own background thread. cancel(true) asks the task
                    // to stop so that onCancelled can stop the timer and dismiss the dialog.
                    if (isCancelled()) {
                        return;
                    }

                    LoadingTask.this.cancel(true);
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        },30000);

    }

}
