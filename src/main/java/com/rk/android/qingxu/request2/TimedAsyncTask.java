/*
 * Base AsyncTask that runs doWork in the background and hands its result to onFinished. On
 * construction it arms a Timer that runs a CancelTimerTask, given this task, after 30 seconds.
 * Finishing or cancelling stops that timer and dismisses the loading dialog if one is showing.
 */
package com.rk.android.qingxu.request2;

import android.os.AsyncTask;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.ui.view.LoadingDialog;

import java.util.Timer;

class TimedAsyncTask extends AsyncTask<Object, Integer, Boolean> {

    protected boolean finished = false;

    private LoadingDialog dialog = null;

    private Timer timer = null;

    @Override
    protected Boolean doInBackground(Object... arg0) {
        return doWork();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onFinished(result);
    }

    TimedAsyncTask() {
        timer = new Timer();
        // 30000L ms is 30 s, counted from construction rather than from execute.
        timer.schedule(new CancelTimerTask(this), 30000L);
    }

    protected void onFinished(Boolean result) {
        // Timer.cancel discards the pending CancelTimerTask, so it does not run after the work has
        // completed.
        timer.cancel();
        dismissDialog();
    }

    @Override
    protected void onCancelled() {
        timer.cancel();
        dismissDialog();
    }

    private void dismissDialog() {
        try {
            // Any exception from dismissing is printed and swallowed, so onFinished and
            // onCancelled always return normally.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns null unless overridden. doInBackground passes this value unchanged to onPostExecute
     * and then to onFinished.
     */
    protected Boolean doWork() {
        return null;
    }

}
