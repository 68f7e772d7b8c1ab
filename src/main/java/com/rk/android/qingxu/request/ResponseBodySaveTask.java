/*
 * Writes an OkHttp ResponseBody to a file in a background task, then forwards the outcome to a
 * ResponseCallBack. On success the stored RKResponse is passed through; on failure code "-7" is
 * reported. The target comes either from a FileInfoEntity or from an explicit directory and file
 * name, depending on the constructor used. Both paths try to remove an existing file, then copy
 * the stream in 4096-byte chunks and log progress against contentLength.
 */
package com.rk.android.qingxu.request;

import android.text.TextUtils;

import com.rk.android.library.task.TimedProgressTask;
import com.rk.android.library.util.Logger;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseBodySaveTask extends TimedProgressTask {
    private ResponseBody responseBody;
    private FileInfoEntity fileInfo;
    private String savePath;
    private String fileName;
    private ResponseCallBack callback;
    private RKResponse rkResponse;

    public ResponseBodySaveTask(ResponseBody responseBody, FileInfoEntity fileInfo, ResponseCallBack callback, RKResponse rkResponse) {
        super(null, false);
        this.responseBody = responseBody;
        this.fileInfo = fileInfo;

        this.callback = callback;
        this.rkResponse = rkResponse;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The entity overload runs only when both savePath and fileName are empty, which is the
        // state after the FileInfoEntity constructor. If only one of them is set, the explicit
        // overload runs and returns false because of the missing part.
        return TextUtils.isEmpty(savePath) && TextUtils.isEmpty(fileName) ? saveFile(responseBody, fileInfo) : saveFile(responseBody, savePath, fileName);
    }

    private boolean saveFile(ResponseBody body, FileInfoEntity fileInfo) {
        String savePath = fileInfo.getSavePath();
        String fileName = fileInfo.getFileName();
        // A missing directory or name fails before the body stream is opened, and onPostExecute
        // then reports failure.
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(fileName)) {
            return false;
        }

        // For example, "dl" and "a.pdf" give "dl/a.pdf", and a directory already ending in the
        // separator, "dl/", gives the same path without a doubled separator.
        File file = savePath.endsWith(File.separator) ? new File(savePath + fileName) : new File(savePath + File.separator + fileName);
        if (file.exists()) {
            // The delete result is not checked. Opening the FileOutputStream below truncates any
            // file left in place.
            file.delete();
        }
        InputStream is = null;
        byte[] buf = new byte[4096];

        int len;
        FileOutputStream fos = null;
        try {
            try {
                long total = 0;
                // OkHttp returns -1 when the length is unknown. The value is used only in the
                // progress log.
                long contentLength = body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;

                    // Logs once per chunk. For a 10000-byte body the logged totals can be 4096,
                    // 8192 and then 10000, though a read may return fewer bytes than the buffer
                    // holds.
                    Logger.debug("文件保存进度: " + total + " of " + contentLength);
                }
                fos.flush();
                return true;
            } finally {
                // The nested finally blocks make sure fos is still closed when closing is throws.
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

    public ResponseBodySaveTask(ResponseBody responseBody, String savePath, String fileName, ResponseCallBack callback, RKResponse rkResponse) {
        super(null, false);
        this.responseBody = responseBody;
        this.savePath = savePath;
        this.fileName = fileName;

        this.callback = callback;
        this.rkResponse = rkResponse;
    }

    private boolean saveFile(ResponseBody body, String savePath, String fileName) {
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(fileName)) {
            return false;
        }

        // Joins the path the same way as the entity overload, avoiding a doubled separator.
        File file = savePath.endsWith(File.separator) ? new File(savePath + fileName) : new File(savePath + File.separator + fileName);
        if (file.exists()) {
            file.delete();
        }
        InputStream is = null;
        byte[] buf = new byte[4096];

        int len;
        FileOutputStream fos = null;
        try {
            try {
                long total = 0;
                long contentLength = body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;

                    Logger.debug("文件保存进度: " + total + " of " + contentLength);
                }
                fos.flush();
                return true;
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
            // As in the other overload, any IOException maps to false and so to the "-7" failure.
            return false;
        }
    }


    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            // Passes along the RKResponse given at construction unchanged; nothing from the saved
            // file is added to it.
            callback.success(rkResponse);
        } else {
            // Reports code "-7" with a fixed message and no data whenever saving returned false,
            // including when a path part was empty.
            callback.failed("-7", "文件保存失败", null);
        }
    }
}
