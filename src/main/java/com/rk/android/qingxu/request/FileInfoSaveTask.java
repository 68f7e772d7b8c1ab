/*
 * Writes an okhttp ResponseBody to a file as a TimedDialogTask, then reports the outcome to a
 * ResponseCallBack. The target path comes either from a FileInfoEntity's save path and file name
 * or from a directory and name passed in, depending on which constructor was used. computeResult
 * does the copy and returns true or false. handleResult then calls success with the stored
 * RKResponse or failed with code -7. Both constructors pass no activity and false to the base
 * task.
 */
package com.rk.android.qingxu.request;

import android.text.TextUtils;

import com.rk.android.library.task.TimedDialogTask;
import com.rk.android.library.util.Logger;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class FileInfoSaveTask extends TimedDialogTask {
    private ResponseBody body;
    private String dirPath;
    private String fileName;
    private FileInfoEntity entity;
    private ResponseCallBack callback;
    private RKResponse response;

    /**
     * Entity form. dirPath and fileName stay null, and that is what makes computeResult choose
     * saveFileInfo.
     */
    public FileInfoSaveTask(ResponseBody body, FileInfoEntity entity, ResponseCallBack callback, RKResponse response) {
        super(null, false);
        this.body = body;
        this.entity = entity;
        this.callback = callback;
        this.response = response;
    }

    /**
     * Explicit-path form. computeResult takes this route whenever at least one of dirPath and
     * fileName is non-empty, and saveFile then returns false if either one is empty.
     */
    public FileInfoSaveTask(ResponseBody body, String dirPath, String fileName, ResponseCallBack callback, RKResponse response) {
        super(null, false);
        this.body = body;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected Boolean computeResult() {
        // The entity is used only when both fields are empty. For example, dirPath "/a" with an
        // empty fileName goes to saveFile, which rejects it and yields false.
        if (TextUtils.isEmpty(dirPath) && TextUtils.isEmpty(fileName)) {
            return saveFileInfo(body, entity);
        } else {
            return saveFile(body, dirPath, fileName);
        }
    }

    private static boolean saveFileInfo(ResponseBody body, FileInfoEntity entity) {
        try {
            // 获取文件信息
            String dirPath = entity.getSavePath();
            String fileName = entity.getFileName();
            // 参数检测
            if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
                // An entity without a save path or file name fails here, before any file is
                // touched.
                return false;
            }

            // Joins the parts with exactly one separator. "/data/dl/" plus "a.pdf" gives
            // "/data/dl/a.pdf", and "/data/dl" gets a separator inserted, giving the same path.
            File file;
            // 创建目标文件
            if (dirPath.endsWith(File.separator)) {
                file = new File(dirPath + fileName);
            } else {
                file = new File(dirPath + File.separator + fileName);
            }

            // 删除已存在的目标文件
            if (file.exists()) {
                // Removes any earlier copy before the new stream is written.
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
                // Copies in 4096-byte chunks until read returns -1. A 10,000-byte body takes reads
                // of 4096, 4096 and 1808 bytes, and sum ends at 10000.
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
                // A read or write failure returns false, and the finally block below still closes
                // both streams first.
                return false;
            } finally {
                // The nested try makes fos close even if closing the input stream throws.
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
            // Also catches an IOException thrown by a close in the finally block, which turns a
            // copy that had finished into false.
            return false;
        }
    }

    /**
     * Performs the same copy as saveFileInfo, but the directory and file name are passed in
     * directly instead of read from an entity.
     */
    private static boolean saveFile(ResponseBody body, String dirPath, String fileName) {
        try {
            // 参数检测
            if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
                return false;
            }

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
                long total = body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(file);
                long sum = 0;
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
            return false;
        }
    }

    /**
     * Runs after computeResult. True calls success with the response given at construction. False
     * calls failed with code -7 and a message saying the file save failed.
     */
    @Override
    protected void handleResult(Boolean result) {
        if (result) {
            callback.success(response);
        } else {
            callback.failed("-7", "文件保存失败", null);
        }
    }
}
