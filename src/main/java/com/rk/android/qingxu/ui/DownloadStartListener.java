/*
 * Handles download requests from the browser web view by caching each file in a fixed app folder.
 * The local name is the MD5 of the URL plus its extension, so the same URL always maps to the same
 * file. An existing file is opened directly. Otherwise a FileDownloadRequest fetches the file into
 * that folder.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;

import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.request.FileDownloadRequest;
import com.rk.android.qingxu.util.DocumentOpener;
import com.tencent.smtt.sdk.DownloadListener;

import java.io.File;

final class DownloadStartListener implements DownloadListener {
    final BrowserActivity activity;
    DownloadStartListener(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype,
                                      long contentLength) {
        Logger.info("下载地址:" + url);
        Logger.info("请求头信息:" + userAgent);
        Logger.info("文件信息:" + contentDisposition);
        Logger.info("文件类型:" + mimetype);
        // An empty or null URL shows a toast and returns before any path is built.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showToast(activity.getString(R.string.tip_can_not_download));
            return;
        }
        // The extension from DocumentOpener is appended directly after the hash, and no separator
        // is added here.
        String remoteFileName = CryptoUtil.md5(url)+
                DocumentOpener.getFileExtension(url);
        String localFilePath = StoragePaths.getStoragePath("/rk_air_qingxu/doc");
        File localDir = new File(localFilePath);
        // Creates the folder and any missing parents on first use.
        if (!localDir.exists()) {
            localDir.mkdirs();
        }
        String localFile = localFilePath + "/" + remoteFileName;
        File local = new File(localFile);
        // A cached copy is opened at once and no network request is made.
        if (local.exists()) {
            DocumentOpener.openFile(activity,local);
            return;
        }
        FileDownloadRequest request = new FileDownloadRequest(activity,url,new FileInfoEntity(localFilePath,remoteFileName));
        request.downloadFile2();
    }
}
