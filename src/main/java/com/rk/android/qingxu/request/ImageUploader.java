/*
 * Uploads the local image files of a PicEntity list as one multipart request, with the user token
 * as a plain-text part. An ImageUploadCallback then posts the server's answer under event code
 * 1014. Entries with an empty path or a missing file are skipped. If no entry remains, the same
 * event is posted at once with no data. Nothing is sent or posted when the network is unavailable.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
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

public final class ImageUploader {
    /**
     * Package-visible, like eventCode, so that ImageUploadCallback can read it.
     */
    Activity activity;
    private boolean showLoading;
    private List<PicEntity> pics;
    int eventCode;
    private String userToken;

    public ImageUploader(Activity activity, List<PicEntity> pics, String userToken) {
        this.activity = activity;
        this.showLoading = true;
        this.pics = pics;
        this.eventCode = 1014;
        this.userToken = userToken;
    }

    public void uploadPics() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                List<PicEntity> picList = pics;
                List<MultipartBody.Part> parts = new ArrayList<>();
                int count = picList.size();

                for (int i = 0; i < count; i++) {
                    String filePath = picList.get(i).getLocPath();

                    if (!TextUtils.isEmpty(filePath)) {
                        // Each file part that passes the check below is sent as
                        // "multipart/form-data" under the form field "files", using the file's own
                        // name.
                        File file = new File(filePath);

                        // 判断文件是否存在
                        if (file.isFile() && file.exists()) {
                            // 创建请求体
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                            // 放入集合列表中
                            parts.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
                        }
                    }
                }

                // Example: three entries whose files no longer exist give no parts, so listeners
                // get the 1014 event without a server list.
                if (parts.size() == 0) {
                    EventBus.getDefault().post(new MessageEvent<Object>(eventCode));
                    return;
                }

                // This local array shadows the pics field and holds the parts in the order the
                // entries were listed.
                MultipartBody.Part[] pics = new MultipartBody.Part[parts.size()];

                for (int i = 0; i < parts.size(); i++) {
                    pics[i] = parts.get(i);
                }

                RetrofitUtil_Data<List<PicEntity>> callBack = new ImageUploadCallback(this, this.activity, this.showLoading);

                // The token travels as a separate text part alongside the file parts.
                RequestBody token = RequestBody.create(MediaType.parse("text/plain"), this.userToken);
                callBack.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).uploadFiles(pics, token));
            }
        } catch (Exception e) {
            // Exceptions are only printed, and no event is posted in that case.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
