/*
 * Uploads the local files behind a list of PicEntity entries as one multipart request and reports
 * the result on the default EventBus under a code chosen by the caller. upload first checks the
 * network, then buildMultipartParts keeps only entries whose local path names an existing regular
 * file. If none remain, eventType is posted at once without data and no request is made; otherwise
 * all parts are sent together with bizType as a text part. On success the server's PicEntity list
 * is posted under the same eventType, and on failure a toast is shown and the message is logged.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 文件上传
 */
public class FileUploader {
    private Activity activity;
    private boolean showDialog;

    private List<PicEntity> pics;
    /**
     * Caller-chosen EventBus code used both for the no-file case and for a successful upload.
     */
    private int eventType;
    private String bizType;

    public FileUploader(Activity activity, boolean showDialog, List<PicEntity> pics, int eventType, String bizType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.pics = pics;
        this.eventType = eventType;
        this.bizType = bizType;
    }

    /**
     * Entries with an empty path, or a path that is not an existing regular file, are skipped
     * silently. For example, three pics where one path is empty yield two parts. Each part uses
     * form field "files" and the file's own name.
     */
    private List<MultipartBody.Part> buildMultipartParts(List<PicEntity> pics) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < pics.size(); i++) {
            String filePath = pics.get(i).getLocPath();

            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.isFile() && file.exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    parts.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
                }
            }
        }

        return parts;
    }

    public void upload() {

        try {
            if (AndroidUtil.isNetworkAvailable()) {
                List<MultipartBody.Part> fileParts = buildMultipartParts(this.pics);

                // With nothing to send, subscribers still receive eventType, but without data, so
                // they can go on without waiting for a request.
                if (fileParts.size() == 0) {
                    EventBus.getDefault().post(new MessageEvent<Object>(eventType));
                } else {
                    // uploadFiles takes an array, so the list is copied element by element,
                    // keeping the order of pics.
                    MultipartBody.Part[] parts = new MultipartBody.Part[fileParts.size()];

                    for (int i = 0; i < fileParts.size(); i++) {
                        parts[i] = fileParts.get(i);
                    }

                    RetrofitUtil_Data<List<PicEntity>> retrofitUtil_data = new RetrofitUtil_Data<List<PicEntity>>(activity, showDialog) {
                        @Override
                        public void failed(String msg) {
                            // msg is shown when non-empty, otherwise the error_file_upload string;
                            // the same text is also logged.
                            ToastUtils2.showToast(TextUtils.isEmpty(msg) ? FileUploader.this.activity.getString(R.string.error_file_upload) : msg);
                            Logger.error(TextUtils.isEmpty(msg) ? FileUploader.this.activity.getString(R.string.error_file_upload) : msg);
                        }

                        @Override
                        public void success(DataResult_<List<PicEntity>> response) {
                            // The server's returned list is posted with the caller's eventType, so
                            // subscribers get the same code as in the no-file case, this time with
                            // data.
                            List<PicEntity> data = response.getData();
                            EventBus.getDefault().post(new MessageEvent<Object>(FileUploader.this.eventType, data));
                        }
                    };

                    // bizType travels as its own text/plain part next to the files.
                    MediaType bta = MediaType.parse("text/plain");
                    RequestBody biz_type = RequestBody.create(bta, bizType);

                    retrofitUtil_data.sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestService.class)
                            .uploadFiles(parts, biz_type));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
