/*
 * Handles the reply to a multi-file upload. On success it posts the server's PicEntity list on the
 * default EventBus under the uploader's event code. On failure it shows the message as a toast and
 * also logs it. It reads the uploader's package-visible activity and eventCode fields for the
 * fallback text and the code.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class ImageUploadCallback extends RetrofitUtil_Data<List<PicEntity>> {
    final ImageUploader uploader;

    ImageUploadCallback(ImageUploader context, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.uploader = context;
    }

    @Override
    public void success(DataResult_<List<PicEntity>> result) {
        List<PicEntity> data = result.getData();
        EventBus.getDefault().post(new MessageEvent<>(uploader.eventCode, data));
    }

    @Override
    public void failed(String msg) {
        // An empty server message is replaced by the app's generic upload-error string, and the
        // same text is logged on the next line.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? uploader.activity.getString(R.string.error_file_upload) : msg);
        Logger.error(TextUtils.isEmpty(msg) ? uploader.activity.getString(R.string.error_file_upload) : msg);
    }
}
