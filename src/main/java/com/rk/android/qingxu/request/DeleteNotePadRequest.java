/*
 * Deletes one notepad entry by id, with no loading indicator, and reports the outcome on EventBus.
 * Success posts 6014 with no payload. Failure shows a fixed "delete failed" toast and posts 6015.
 * The request is sent through a DeleteNotePadCall, with this object registered as the callback.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.greenrobot.eventbus.EventBus;

public final class DeleteNotePadRequest implements ResponseCallBack {
    private String noteId;
    private Activity activity;
    private boolean showLoading;

    public DeleteNotePadRequest(Activity activity, String noteId) {
        this.activity = activity;
        this.showLoading = false;
        this.noteId = noteId;
    }

    public void deleteNotePad() {
        try {
            DeleteNotePadCall call = new DeleteNotePadCall(this, activity, showLoading);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).delNotePad(noteId), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // The exception message is passed along, but failed ignores it and always shows the
            // same toast text.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        EventBus.getDefault().post(new MessageEvent<>(6014));
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        // The toast text is fixed and does not depend on errorMsg or errorCode.
        ToastUtils2.showToast("删除失败！");
        EventBus.getDefault().post(new MessageEvent<>(6015));
    }
}
