/*
 * Download handler for GovBrowserCordovaActivity_1's web view that saves documents under one local
 * folder and reuses copies already downloaded. It takes the file name from the URL's fileName
 * query parameter and stores the file as the MD5 of the base name plus the original extension. If
 * that file exists it is opened through DocumentOpener; otherwise FileDownloadRequest fetches it
 * into the folder. An empty URL, a missing fileName or any exception ends with the same
 * cannot-download toast.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.request.FileDownloadRequest;
import com.rk.android.qingxu.util.DocumentOpener;

import java.io.File;

final class Gov1DownloadListener implements DownloadListener {
    final GovBrowserCordovaActivity_1 activity;

    Gov1DownloadListener(GovBrowserCordovaActivity_1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Logs all four download arguments, each with its own label, before any checks run.
        Logger.info("\u4e0b\u8f7d\u5730\u5740:" + url);
        Logger.info("\u8bf7\u6c42\u5934\u4fe1\u606f:" + userAgent);
        Logger.info("\u6587\u4ef6\u4fe1\u606f:" + contentDisposition);
        Logger.info("\u6587\u4ef6\u7c7b\u578b:" + mimeType);

        try {
            if(TextUtils.isEmpty(url)) {
                ToastUtils2.showToast(this.activity.getString(R.string.tip_can_not_download));
                return;
            }

            // With no "?" indexOf gives -1, so the query becomes the whole URL and is still
            // searched for fileName.
            String query = url.substring(url.indexOf("?") + 1, url.length());
            String[] params = query.split("&");
            if(params != null && params.length != 0) {
                // the file name comes from the "fileName" query parameter
                String fileName = null;
                int index = 0;

                while(true) {
                    if(index >= params.length) {
                        break;
                    }

                    // Splitting on "=" keeps only the text up to a second "=": "fileName=a=b.pdf"
                    // yields "a". A parameter with no value has length 1 and is skipped.
                    String[] pair = params[index].split("=");
                    if(pair.length >= 2 && pair[0].equals("fileName")) {
                        fileName = pair[1];
                        break;
                    }

                    ++index;
                }

                // Reached with null when no parameter was named fileName, and with "" only if
                // split produced an empty value.
                if(TextUtils.isEmpty(fileName)) {
                    ToastUtils2.showToast(this.activity.getString(R.string.tip_can_not_download));
                    return;
                }

                // A name with no "." makes lastIndexOf return -1 and substring throw, which the
                // catch turns into the cannot-download toast.
                String baseName = fileName.substring(0, fileName.lastIndexOf("."));
                String extension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                // Example: "report.pdf" splits into "report" and ".pdf"; only "report" is hashed,
                // so the saved name stays the same for the same file name and keeps the extension
                // DocumentOpener needs.
                baseName = CryptoUtil.md5(baseName);
                String savedName = baseName + extension;
                String dirPath = StoragePaths.getStoragePath("/rk_air_qingxu/doc");
                File dir = new File(dirPath);
                // The folder is created on first use so both the exists check and the download
                // have a target directory.
                if(!dir.exists()) {
                    dir.mkdirs();
                }

                String filePath = dirPath + "/" + savedName;
                File file = new File(filePath);
                // An existing file is opened instead of downloaded again; the check uses the
                // hashed name, so it matches only files saved by this same naming rule.
                if(file.exists()) {
                    DocumentOpener.openFile(this.activity, file);
                    return;
                }

                (new FileDownloadRequest(this.activity, url, new FileInfoEntity(dirPath, savedName))).downloadFile2();
                return;
            }

            ToastUtils2.showToast(this.activity.getString(R.string.tip_can_not_download));
            return;
        } catch (Exception e) {
            // Any exception in the parsing, hashing or file steps shows the same toast as the
            // explicit failure paths.
            ToastUtils2.showToast(this.activity.getString(R.string.tip_can_not_download));
        }
    }
}
