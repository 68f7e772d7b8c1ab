/*
 * Writes a downloaded response body to a file in the background and then hands the outcome to a
 * ResponseCallBack. doInBackground streams the body into the file named by savePath and fileName.
 * onPostExecute then calls success with the response given to the constructor, or failed with code
 * -7.
 */
package com.rk.android.qingxu.request;

import android.text.TextUtils;

import com.rk.android.library.task.TimedProgressTask;
import com.rk.android.library.util.Logger;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载文件保存到本地
 */
public class FileDownloadTask extends TimedProgressTask {
    private ResponseBody body;
    private String savePath;
    private String fileName;
    private ResponseCallBack callback;
    /**
     * Passed back unchanged to callback.success once the file has been written.
     */
    private RKResponse response;

    public FileDownloadTask(ResponseBody body, String savePath,
                            String fileName, ResponseCallBack callBack, RKResponse response) {
        super(null, false);
        this.body = body;
        this.savePath = savePath;
        this.fileName = fileName;
        this.callback = callBack;
        this.response = response;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return saveBody(body, savePath, fileName);
    }

    private boolean saveBody(ResponseBody body, String desDir, String fileName) {
        if (TextUtils.isEmpty(desDir) || TextUtils.isEmpty(fileName)) return false;
        File saveFile;
        // Adds a separator only when the directory lacks one, so both dir and dir/ give
        // dir/fileName.
        if (desDir.endsWith(File.separator)) {
            saveFile = new File(desDir + fileName);
        } else {
            saveFile = new File(desDir + File.separator + fileName);
        }
        // Removes an existing file first; the result of delete is not checked, and
        // FileOutputStream then creates the file anew.
        if (saveFile.exists()) {
            saveFile.delete();
        }
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len;
        OutputStream os = null;
        try {
            // contentLength can be -1 when the length is unknown, so total only appears in the
            // progress log and is never compared with current.
            long total = body.contentLength();
            long current = 0;
            is = body.byteStream();
            os = new FileOutputStream(saveFile);
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                current += len;
                Logger.debug("文件保存进度: " + current + " of " + total);
            }
            os.flush();
            return true;
        } catch (IOException e) {
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (os != null) os.close();
            } catch (IOException e) {
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            callback.success(response);
        } else {
            callback.failed("-7", "文件保存失败", null);
        }
    }
}
