/*
 * Downloads a file from a URL to a location given by a FileInfoEntity, showing a loading
 * indicator. downloadFile2 first builds the full local path from the entity's save directory and
 * file name. It then sends a download request through FileDownloadCall with this object as the
 * callback. On success, event 1015 is posted with the local file path. On failure, the file at
 * that path is deleted, event 1016 is posted, and the error is both shown in a toast and logged.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件下载task
 */
public final class FileDownloadRequest implements ResponseCallBack {
    private String downloadUrl;
    private FileInfoEntity fileInfo;
    private Activity context;
    private int successCode;
    private int errorCode;
    private boolean showLoading;
    private String savePath;
    private String fileName;
    private String filePath;

    public FileDownloadRequest(Activity act, String downloadUrl, FileInfoEntity fileInfo) {
        this(act, downloadUrl, fileInfo, (byte) 0);
        // errorCode is set only here, after the private constructor has run, so 1016 is in place
        // before any download starts.
        this.errorCode = 1016;
        this.fileInfo = fileInfo;
    }

    // the last parameter is not used
    private FileDownloadRequest(Activity context, String downloadUrl, FileInfoEntity fileInfo, byte unused) {
        this.context = context;
        this.showLoading = true;
        this.downloadUrl = downloadUrl;
        this.fileInfo = fileInfo;
        this.successCode = 1015;
    }

    public void downloadFile2() {
        try {
            this.savePath = fileInfo.getSavePath();
            this.fileName = fileInfo.getFileName();
            // For example, savePath "/sdcard/dl/" with "a.pdf" and savePath "/sdcard/dl" both give
            // "/sdcard/dl/a.pdf". The path is built before the network check, so failed can find
            // and delete the file.
            if (savePath.endsWith(File.separator)) filePath = savePath + fileName;
            else filePath = savePath + File.separator + fileName;

            FileDownloadCall callTask;
            if (AndroidUtil.isNetworkAvailable()) {
                // When the URL or the save directory is empty, no request is sent and no event is
                // posted.
                if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(savePath)) {
                    callTask = new FileDownloadCall(this, context, showLoading);
                    callTask.sendDownloadRequest(RequestUtil.getInstance().requestService().create(RequestService.class).downloadFile(downloadUrl), this, fileInfo);
                }
            } else {
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        EventBus.getDefault().post(new MessageEvent<>(successCode, filePath));
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        try {
            // This removes anything written at filePath. File.delete just returns false when there
            // is no file, and that result is ignored.
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The errorCode parameter shadows the field, so this.errorCode is needed here to post 1016
        // rather than the server's error string.
        EventBus.getDefault().post(new MessageEvent<>(this.errorCode));
        // When errorMsg is empty, the toast and the log both fall back to the error_file_download
        // string.
        ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.error_file_download) : errorMsg);
        Logger.error(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.error_file_download) : errorMsg);
    }
}
