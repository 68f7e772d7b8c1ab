/*
 * Saves an okhttp ResponseBody under a given directory and file name as a TimedDialogTask, then
 * reports the outcome to a ResponseCallBack. computeResult does the copy and returns whether it
 * succeeded. handleResult turns that into success with the stored RKResponse, or failed with code
 * -7. The task is created with no activity and the dialog flag false.
 */
package com.rk.android.qingxu.request;

import android.text.TextUtils;

import com.rk.android.library.task.TimedDialogTask;
import com.rk.android.library.util.Logger;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class StreamSaveTask extends TimedDialogTask {
    private ResponseBody body;
    private String dirPath;
    private String fileName;
    private ResponseCallBack callback;
    private RKResponse response;

    public StreamSaveTask(ResponseBody body, String dirPath, String fileName, ResponseCallBack callback, RKResponse response) {
        super(null, false);
        this.body = body;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected Boolean computeResult() {
        return saveFile(body, dirPath, fileName);
    }

    private static boolean saveFile(ResponseBody body, String dirPath, String fileName) {
        try {
            // 参数检测
            if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
                // An empty directory or file name fails at once, before any file is created or
                // deleted.
                return false;
            }

            // Joins the parts with one separator. For "x.zip", both "/sd/dl/" and "/sd/dl" give
            // "/sd/dl/x.zip".
            File file;
            // 创建目标文件
            if (dirPath.endsWith(File.separator)) {
                file = new File(dirPath + fileName);
            } else {
                file = new File(dirPath + File.separator + fileName);
            }

            // 删除已存在的目标文件
            if (file.exists()) {
                file.delete();
            }

            InputStream is = null;
            byte[] buf = new byte[4 * 1024];
            int len = 0;
            FileOutputStream fos = null;

            try {
                // Used only in the progress log. okhttp returns -1 here when the length is
                // unknown.
                long total = body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(file);
                long sum = 0;
                // Reads 4096 bytes at a time until -1. A 5000-byte body is written as 4096 bytes,
                // then 904.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // 下载中
                    Logger.debug("文件保存进度: " + sum + " of " + total);
                }
                fos.flush();
                // 下载完成
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Closing fos sits in an inner finally, so it runs even if is.close throws.
                try {
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (IOException e) {
            // Also catches an exception from a close, which turns a copy that had finished into
            // false.
            return false;
        }
    }

    @Override
    protected void handleResult(Boolean result) {
        if (result) {
            callback.success(response);
        } else {
            callback.failed("-7", "文件保存失败", null);
        }
    }
}
