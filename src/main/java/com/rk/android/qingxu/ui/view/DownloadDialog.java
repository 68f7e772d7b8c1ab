/*
 * Shows progress for an app package download and hands the finished file to the installer. The
 * caller sets the maximum with setMaxProgress and then reports progress with updateProgress. Both
 * of these use the progress bar, which exists only after onCreate has run, so they need the dialog
 * to be shown first. The close icon stops the download manager's task for the URL and then cancels
 * it.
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

import com.blankj.utilcode.util.AppUtils;
import com.rk.android.qingxu.R;

public class DownloadDialog extends Dialog implements View.OnClickListener {

    private String downloadUrl;
    private String saveDir;
    private int maxProgress;
    private Context context;
    private NumberProgressBar progressBar;
    private ImageView closeButton;

    private void bindViews() {
        progressBar = findViewById(R.id.progressBar);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
    }


    /**
     * Only this constructor stores context and downloadUrl. After the one-argument constructor
     * they stay null, and removeTask and deleteTask then do nothing.
     */
    public DownloadDialog(Context context, String saveDir, String downloadUrl) {
        this(context);
        this.context = context;
        this.saveDir = saveDir;
        this.downloadUrl = downloadUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_apk_dialog);
        bindViews();
        initExtra();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        progressBar.setMax(maxProgress);
    }

    public void updateProgress(int progress, String saveName) {
        progressBar.setProgress(progress);
        // Completion is detected by exact equality with the stored maximum. For example, with a
        // maximum of 100 the install step starts only when progress is exactly 100.
        if (progress == maxProgress) {
            removeTask();
            cancel();
            // 延迟安装
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 安装软件
                    AppUtils.installApp(saveDir + saveName);
                }
            }, 200);
        }
    }

    public DownloadDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void onClick(View view) {
        // dlStop halts the transfer for this URL, and dlCancel then removes the task from the
        // download manager before the dialog closes.
        removeTask();
        deleteTask();
        cancel();
    }

    //移除下载任务的线程
    public void removeTask() {
        // A download manager call is made only when both a context and a non-empty URL were
        // supplied.
        if (context != null && !TextUtils.isEmpty(downloadUrl)) {
            cn.aigestudio.downloader.bizs.DLManager.getInstance(context).dlStop(downloadUrl);
            Log.e("ww", "暂停了- 把线程移除了");
        }
    }

    public void deleteTask(){
        if (context != null && !TextUtils.isEmpty(downloadUrl)) {
            cn.aigestudio.downloader.bizs.DLManager.getInstance(context).dlCancel(downloadUrl);
            Log.e("ww", "暂停了- 把db数据删除了");
        }
    }

    private void initExtra() {

    }
}
