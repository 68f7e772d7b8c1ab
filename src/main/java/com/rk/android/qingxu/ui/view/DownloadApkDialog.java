/*
 * Shows download progress for a DLManager task. When progress equals the set maximum, it stops the
 * task, closes itself and starts InstallApkTask after 200 ms. The close button stops and then
 * cancels the task by taskId. setMaxProgress must be called after onCreate has created the
 * progress bar and before updateProgress, since completion is detected by equality with
 * maxProgress.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.aigestudio.downloader.progress.NumberProgressBar;

import com.rk.android.qingxu.R;

public final class DownloadApkDialog extends Dialog implements View.OnClickListener {

	/**下载进度条*/
	private NumberProgressBar progressBar;
	/**关闭按钮*/
	private ImageView closeButton;

	private Context context;
	/**下载路径*/
	String savePath;
	/**taskId*/
	private String taskId;

	/**进度条最大值*/
	private int maxProgress;

	private DownloadApkDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	public DownloadApkDialog(Context context,String savePath, String taskId) {
		this(context);
		this.context = context;
		this.savePath = savePath;
		this.taskId = taskId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_apk_dialog);
		progressBar = (NumberProgressBar) findViewById(R.id.progressBar);
		closeButton = (ImageView) findViewById(R.id.ivClose);
		closeButton.setOnClickListener(this);
	}

	/**
	 * 设置进度条最大值
	 */
	public final void setMaxProgress(int value) {
		this.maxProgress = value;
		progressBar.setMax(value);
	}

	/**
	 * 更新进度条
	 */
	public final void updateProgress(int value, String fileName) {
		progressBar.setProgress(value);
		// The check is exact equality, so an update that skips the maximum value does not trigger
		// completion. While maxProgress is still 0, an update of 0 does.
		if (value==maxProgress) {
			stopDownload();
			cancel();
			// new Handler() binds to the calling thread's Looper, so updateProgress must run on a
			// thread that has one, such as the main thread.
			new Handler().postDelayed(new InstallApkTask(this, fileName), 200);
		}
	}

	@Override
	public final void onClick(View v) {
		stopDownload();
		// Without a context or taskId, only the dialog closes and the task is left untouched.
		if (context != null && !TextUtils.isEmpty(taskId)) {
			cn.aigestudio.downloader.bizs.DLManager.getInstance(context).dlCancel(taskId);
			Log.e("ww", "暂停了- 把db数据删除了");
		}
		cancel();
	}

	/**
	 * 停止下载进程
	 */
	public final void stopDownload() {
		// Both a context and a non-empty taskId are required; otherwise nothing is stopped.
		if (context != null && !TextUtils.isEmpty(taskId)) {
			cn.aigestudio.downloader.bizs.DLManager.getInstance(context).dlStop(taskId);
			Log.e("ww", "暂停了- 把线程移除了");
		}
	}
}
