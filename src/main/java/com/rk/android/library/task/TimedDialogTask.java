/*
 * Base AsyncTask that shows a non-cancelable loading dialog while a subclass's computeResult runs
 * in the background, and cancels itself after 30 seconds through a TimeoutTask on a Timer. A
 * normal finish goes through onPostExecute to handleResult, and a timeout or other cancellation
 * goes to onCancelled. Both paths stop the timer and close the dialog.
 */
package com.rk.android.library.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.rk.android.library.ui.view.LoadingDialog;

import java.util.Timer;

/**
 * 等待对话框异步任务.
 */
public class TimedDialogTask extends AsyncTask<Object, Boolean, Boolean> {

	@SuppressLint("StaticFieldLeak")
	protected Activity activity = null;
	private LoadingDialog dialog = null;
	private Timer timer = null;

	public TimedDialogTask(Activity activity, boolean show) {

		this.dialog = null;
		this.activity = activity;

		//超时处理
		this.timer = new Timer();
		// 30 * 1000 = 30000 ms, counted from construction rather than from execute().
		timer.schedule(new TimeoutTask(this), 30 * 1000);

		//展示等待对话框
		if (show && activity != null && !activity.isFinishing()) {

			this.dialog = new LoadingDialog(this.activity);
			this.dialog.setCancelable(false);
			this.dialog.show();
		}
	}

	@Override
	protected Boolean doInBackground(Object[] params) {

		return this.computeResult();
	}

	/**
	 * Subclasses that override handleResult need to call super, or the dialog stays open.
	 */
	@Override
	protected void onPostExecute(Boolean result) {

		// Stops the timer so the timeout cannot cancel a task that has already finished.
		this.timer.cancel();

		//处理执行结果
		this.handleResult(result);
	}

	/**
	 * 处理执行结果.
	 */
	protected void handleResult(Boolean result) {

		//关闭对话框
		this.dismissDialog();
	}

	@Override
	protected void onCancelled() {

		this.timer.cancel();

		//关闭对话框
		this.dismissDialog();
	}

	private void dismissDialog() {

		try {
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 计算执行结果.
	 */
	protected Boolean computeResult() {

		return null;
	}
}
