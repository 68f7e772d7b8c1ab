/*
 * Base AsyncTask that shows a non-cancelable LoadingDialog while it runs and cancels itself 30
 * seconds after construction. Both onPostExecute and onCancelled stop the timer and dismiss the
 * dialog, so subclasses that override them must call super, as MessageTask does; subclasses supply
 * doInBackground.
 */
package com.rk.android.library.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.rk.android.library.ui.view.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

public class TimedProgressTask extends AsyncTask<Void, Integer, Boolean> {

    protected @SuppressLint("StaticFieldLeak")
    Activity activity;

    private LoadingDialog progressDialog = null;

    private Timer timer;

    /**
     * 构造函数
     */
    public TimedProgressTask(Activity activity, boolean needDialog) {
        super();
        this.activity = activity;
        // The 30000 ms countdown starts here at construction, not at execute(), so any delay
        // before execute() counts against it.
        startTimeout();
        if (!needDialog)
            return;
        // With a null or finishing activity no dialog is made; progressDialog stays null, which
        // dismissDialog checks.
        if (activity != null && !activity.isFinishing()) {
            showDialog(activity);
        }
    }

    /**
     * 30秒后超时自动取消操作
     */
    private void startTimeout() {
        timer = new java.util.Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                try {
                    if (TimedProgressTask.this.isCancelled())
                        return;
                    // cancel(true) may interrupt the worker thread; AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    TimedProgressTask.this.cancel(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Stops the Timer's thread after its single run, whether or not cancelling
                    // succeeded.
                    timer.cancel();
                }
            }

        }, 30000);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        timer.cancel();
        dismissDialog();
    }

    @Override
    protected void onCancelled() {
        timer.cancel();
        dismissDialog();
    }

    /**
     * 弹出Dialog对话框
     */
    private void showDialog(Activity activity) {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 取消显示Dialog
     */
    protected void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
