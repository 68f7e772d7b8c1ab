/*
 * Uploads a list of media files one after another off the main thread and reports the
 * server-returned paths. LoadingTask drives it: doInBackground runs the upload loop, then
 * onPostExecute or onCancelled sends the handler a Message with what 10038 (success, obj is the
 * path list) or 10039 (failure). On success the same list instance is also posted on EventBus
 * under 10038. Error text is stored in errorMsg during the background step and read back when the
 * result is shown.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.util.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.upload.file.client.FileUploader;

import org.greenrobot.eventbus.EventBus;

public class FileUploadTask extends LoadingTask {

    private Activity activity;
    private String uploadedPath;
    private List<String> uploadedPaths = new ArrayList<>();
    private String errorMsg;
    private Handler handler;
    private String url;
    private List<Report_media> reportMedia;

    public FileUploadTask(Activity activity, boolean isShowLoadingDialog, List<Report_media> reportMedia, Handler handler) {
        super(activity, isShowLoadingDialog);
        this.activity = activity;
        this.handler = handler;
        this.reportMedia = reportMedia;
        errorMsg = null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Any exception from the upload loop becomes a false result with a generic failure
            // text, so onPostExecute takes the failure branch.
            return scheduleTimeout();
        } catch (Exception e) {
            errorMsg = "文件上传失败";
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (handler == null) {
            return;
        }
        ToastUtils2.showToast("文件上传失败", false);
        Message message = new Message();
        message.what = 10039;
        handler.sendMessage(message);
    }

    // Uploads each media file in turn and collects the returned paths
    private boolean scheduleTimeout() throws Exception {
        if (reportMedia == null) {
            errorMsg = "文件上传失败";
            return false;
        }
        LoginUtil.isLoggedIn();
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < reportMedia.size(); i++) {
            // The same map is reused and its single key overwritten, so each upload call sees only
            // the current file's path.
            params.put("_f_a", reportMedia.get(i).getPath());
            uploadedPath = FileUploader.upload(params);
            // A blank result or the literal "error" stops the loop at that file; paths already
            // collected stay in uploadedPaths but are not reported.
            if (TextUtils.isEmpty(uploadedPath)) {
                errorMsg = "文件上传失败";
                return false;
            }

            if (uploadedPath.equals("error")) {
                errorMsg = "文件上传失败";
                return false;
            } else {
                uploadedPaths.add(uploadedPath);
            }
        }
        // An empty media list skips the loop and counts as success with an empty path list.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A null handler returns here before any toast, handler message or EventBus post, whatever
        // the result.
        if (handler == null) {
            return;
        }
        if (!result) {
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "文件上传失败";
            }
            ToastUtils2.showToast(errorMsg, false);
            Message failMsg = new Message();
            failMsg.what = 10039;
            handler.sendMessage(failMsg);
            return;
        }
        // 通知
        Message msg = new Message();
        msg.what = 10038;
        msg.obj = uploadedPaths;
        handler.sendMessage(msg);
        EventBus.getDefault().post(new MessageEvent<List<String>>(10038, uploadedPaths));

    }
}
