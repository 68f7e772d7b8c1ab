/*
 * Download handler for NoTitleBrowserActivity's X5 web view that caches documents in a local
 * folder. The saved name is the MD5 of the whole URL plus the extension
 * DocumentOpener.getFileExtension reads from it. An existing file is opened with DocumentOpener;
 * otherwise FileDownloadRequest downloads it there. Only an empty URL triggers the cannot-download
 * toast.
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

final class NoTitleDownloadListener implements DownloadListener {
    final NoTitleBrowserActivity activity;

    NoTitleDownloadListener(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // All four download arguments are logged with labels before the URL is checked.
        Logger.info("\u4e0b\u8f7d\u5730\u5740:" + url);
        Logger.info("\u8bf7\u6c42\u5934\u4fe1\u606f:" + userAgent);
        Logger.info("\u6587\u4ef6\u4fe1\u606f:" + contentDisposition);
        Logger.info("\u6587\u4ef6\u7c7b\u578b:" + mimeType);
        if(TextUtils.isEmpty(url)) {
            ToastUtils2.showToast(this.activity.getString(R.string.tip_can_not_download));
        } else {
            // Hashing the entire URL means any change in it, even one query parameter, gives a
            // separate cached file, while the same URL always maps to the same one.
            String fileName = CryptoUtil.md5(url) + DocumentOpener.getFileExtension(url);
            String dirPath = StoragePaths.getStoragePath("/rk_air_qingxu/doc");
            File file = new File(dirPath);
            if(!file.exists()) {
                file.mkdirs();
            }

            String filePath = dirPath + "/" + fileName;
            file = new File(filePath);
            // A file already saved under this hashed name is opened, and no request is made.
            if(file.exists()) {
                DocumentOpener.openFile(this.activity, file);
            } else {
                (new FileDownloadRequest(this.activity, url, new FileInfoEntity(dirPath, fileName))).downloadFile2();
            }
        }
    }
}
