/*
 * Downloads an updated APK, shows its progress in an ongoing notification, checks that the APK has
 * this app's package name and signing certificates, and then starts its install. Each start
 * command calls startDownload, which creates a main-thread Handler, fixes the target path and runs
 * a DownloadTask on a background executor. The task reports progress and completion only through
 * that Handler: MSG_PROGRESS redraws the notification and MSG_FINISH removes it and stops the
 * service. A five-minute Timer cancels the task, which sends the cancelled path through
 * onCancelled instead of onPostExecute.
 */
package com.rk.android.library.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.AppUtils;
import com.rk.android.library.AppConfig;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.R;
import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.FileUtils;
import com.rk.android.library.util.HandlerUtils;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/***
 * 更新版本的服务
 */
public class DownloadNewVersionService extends Service {

    /**
     * Assigned in startDownload; updateProgress and the MSG_FINISH branch both check it for null
     * before use.
     */
    NotificationManager notificationManager = null;
    /**
     * Built lazily on the first progress message and then reused, so every update rewrites the
     * same RemoteViews and reposts under the same id.
     */
    private Notification notification = null;
    public static final String EXTRA_DOWNLOAD_URL = "download_url";
    private static final int MSG_PROGRESS = 10001;
    private static final int MSG_FINISH = 10002;
    private Handler handler = null;
    private String downloadUrl = null;
    /**
     * Shared by the service and its tasks; the path depends only on the package name, so each
     * download overwrites the last one.
     */
    private String apkPath = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command starts another DownloadTask, all writing to the same apkPath.
        startDownload(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only in started mode.
        return null;
    }

    private void createNotification() {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a channel must exist before posting; its id is the same -100001 value
            // later used as the notification id.
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(-100001), "示例应用", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, String.valueOf(-100001));
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ico_download);
        builder.setContentTitle(getString(R.string.str_downloading_version));
        notification = builder.build();
        // The custom layout replaces the default content, and updateProgress writes its progress
        // bar into this RemoteViews.
        notification.contentView = buildRemoteViews();
        // Ongoing stops the user from dismissing it while downloading; alert-once keeps the
        // repeated notify calls for progress from alerting again.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
    }

    private void startDownload(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Created on the thread that runs onStartCommand, so messages sent from the worker and
        // timer threads are handled there, where the notification updates and stopSelf run.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_PROGRESS:
                        updateProgress((Integer) msg.obj);
                        break;
                    // Removes the progress notification and stops the service. The success,
                    // failure and timeout paths end here.
                    case MSG_FINISH:
                        if (notificationManager != null) {
                            notificationManager.cancel(-100001);
                        }
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        };
        if (intent != null) {
            // With a null intent downloadUrl keeps its earlier value, and if it is still empty
            // downloadApk fails right away.
            downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        }
        apkPath = StoragePaths.getStoragePath("/rk_air_qingxu/temp") + "/" + getPackageName() + ".apk";
        ToastUtils2.showToast(getString(R.string.str_download_tip));
        if (AndroidUtil.getSdkVersion() < 11) {
            new DownloadTask().execute();
        } else {
            new DownloadTask().executeOnExecutor(BaseApplication.backgroundExecutor);
        }

    }

    /**
     * Takes a percentage from 0 to 100; the first call also builds the notification.
     */
    public void updateProgress(int value) {
        if (notificationManager == null) {
            return;
        }
        if (notification == null) {
            createNotification();
        }
        RemoteViews contentView = notification.contentView;
        contentView.setProgressBar(R.id.pbProgress, 100, value, false);
        notificationManager.notify(-100001, notification);
    }

    /**
     * Returns true only if the archive parses, has at least one signature, declares this app's
     * package name, and its signature set equals the installed one. Comparing as sets ignores
     * order: {A,B} against {B,A} matches, but {A} against {A,B} does not.
     */
    private boolean matchesInstalledSignature(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package info counts as a mismatch.
            return false;
        }
    }

    private RemoteViews buildRemoteViews() {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_new_version);
        contentView.setImageViewResource(R.id.notifyIcon, R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.tvNotifyText, getString(R.string.str_downloading_version));
        return contentView;
    }

    /**
     * One download attempt. onPostExecute reads the outcome from isDownloadSuccess, not from the
     * doInBackground return value.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {

        private boolean isDownloadSuccess = false;

        /**
         * Volatile because the Timer thread writes it while the read loop checks it on the worker
         * thread.
         */
        private volatile boolean isTimeout = false;

        private Timer timer;

        /**
         * Copies downloadUrl when the task is built, so a later start command that changes the
         * field does not affect a running task.
         */
        private final String taskUrl = downloadUrl;

        /**
         * The delay is 5*60*1000 = 300000 ms. Setting isTimeout first stops the read loop even if
         * the interrupt from cancel(true) does not end a blocking read.
         */
        private void runTimer() {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        isTimeout = true;
                        if (isCancelled()) {
                            return;
                        }
                        DownloadTask.this.cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 5 * 60 * 1000);
        }

        /**
         * Leaves its result in isDownloadSuccess: an empty URL, no network, a non-200 response, an
         * exception, a timeout or a failed signature check each leave it false.
         */
        private void downloadApk() {
            if (TextUtils.isEmpty(taskUrl)) {
                isDownloadSuccess = false;
                return;
            }
            if (!AndroidUtil.isNetworkAvailable()) {
                isDownloadSuccess = false;
                return;
            }
            // Removes any earlier APK first, so a failed attempt leaves no stale file behind.
            FileUtils.deleteFile(apkPath);
            AppConfig.getInstance();
            // The host and port are read from config values and passed through desDecrypt before
            // being joined with taskUrl as the path.
            String fullUrl = "http://" + CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_ip")) + ":" + CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_download_port")) + "/" + taskUrl;
            // Sending 0 at once makes the notification appear with an empty bar before any bytes
            // arrive.
            HandlerUtils.sendMessage(handler, MSG_PROGRESS, 0);
            InputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                URL url = new URL(fullUrl);
                HttpURLConnection conection = (HttpURLConnection) url.openConnection();
                // Only the connection has a timeout here; a slow read is ended by the five-minute
                // timer.
                conection.setConnectTimeout(5000);
                conection.setRequestMethod("GET");
                if (conection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength is -1 when the server sends no length. onProgressUpdate
                    // skips values that are not positive.
                    totalBytes = conection.getContentLength();
                    is = conection.getInputStream();
                    bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    // The whole body is buffered in memory before being written. Each chunk size
                    // goes to onProgressUpdate, which sums them.
                    while ((-1 != (len = is.read(buffer))) && !isTimeout) {
                                /* 将缓冲区中的内容输出到bos */
                        publishProgress(len);
                        bos.write(buffer, 0, len);
                    }
                    // Data from a timed-out download is thrown away rather than saved.
                    if (!isTimeout) {
                        saveApk(bos.toByteArray());
                        // An APK that fails the check is deleted, so apkPath holds only a file
                        // that passed.
                        isDownloadSuccess = matchesInstalledSignature(apkPath);
                        if (!isDownloadSuccess) {
                            FileUtils.deleteFile(apkPath);
                        }
                    } else {
                        isDownloadSuccess = false;
                    }
                } else {
                    isDownloadSuccess = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isDownloadSuccess = false;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            ToastUtils2.showToast(getString(R.string.str_download_time_out));
            notifyFinished();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // The timer starts before the download and is cancelled after it, so a download that
            // ends in time stops the timer thread.
            runTimer();
            downloadApk();
            timer.cancel();
            // The return value is unused; the outcome travels in isDownloadSuccess.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (!isDownloadSuccess) {
                ToastUtils2.showToast(getString(R.string.str_download_failed));
                notifyFinished();
                return;
            }
            // Starts the installer and then finishes at once, removing the notification and
            // stopping the service without waiting for the install.
            AppUtils.installApp(apkPath);
            notifyFinished();
        }

        private void notifyFinished() {
            HandlerUtils.sendEmptyMessage(handler, MSG_FINISH);
        }

        /**
         * Written by the worker thread and read in onProgressUpdate on the main thread.
         */
        private long totalBytes = 0;

        private long downloadedBytes = 0;

        /**
         * The last percentage sent, used to limit how often the notification is redrawn.
         */
        private int lastProgress = 0;

        @Override
        protected void onProgressUpdate(Integer... values) {
            // When the length is unknown, no progress beyond the first 0 is shown.
            if (totalBytes > 0) {
                downloadedBytes += values[0];
                // The long product avoids int overflow. With totalBytes 2000000, 8192 bytes gives
                // 819200/2000000 = 0 and is skipped, while 20000 bytes gives 1, which is sent
                // because lastProgress is 0.
                int progress = (int) ((downloadedBytes * 100) / totalBytes);
                if (progress == 0) {
                    return;
                }
                // Later updates pass only on steps of at least 10 points or at 100: after 1 is
                // sent, 5 is skipped, 11 is sent, then 21 or more.
                if (!(progress == 100 || lastProgress == 0 || (progress - lastProgress) >= 10)) {
                    return;
                }
                lastProgress = progress;
                HandlerUtils.sendMessage(handler, MSG_PROGRESS, progress);
            }
            super.onProgressUpdate(values);
        }

        private void saveApk(byte[] buffer) throws Exception {
            // Creates the temp directory if needed so that FileOutputStream can create the file.
            File dir = new File(StoragePaths.getStoragePath("/rk_air_qingxu/temp"));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(apkPath);
            // An existing file is deleted and not recreated; the stream below creates it again, so
            // append mode starts from an empty file.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }
        }
    }

}
