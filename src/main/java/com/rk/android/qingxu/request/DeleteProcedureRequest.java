/*
 * Deletes one workflow procedure by id and reports back through a toast and EventBus. It checks
 * network availability before building a plain RetrofitUtil call, and the loading indicator is on.
 * Success and failure both post event 6080 with no payload. Failure also shows a toast: the error
 * message when there is one, otherwise a default "delete failed" text.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除工作流Task
 */
public final class DeleteProcedureRequest implements ResponseCallBack {
    private String procedureId;
    private Activity activity;
    private boolean showLoading;

    public DeleteProcedureRequest(Activity activity, String listId) {
        this.activity = activity;
        this.showLoading = true;
        this.procedureId = listId;
    }

    public void deleteProcedure() {
        try {
            RetrofitUtil call;
            // With no network, the request is never sent, and failed runs at once with the
            // connectivity error string.
            if (AndroidUtil.isNetworkAvailable()) {
                call = new RetrofitUtil(activity, showLoading);
                call.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).delProcedure(procedureId), this);
            } else {
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }


    @Override
    public void success(RKResponse response) {
        // A response with no value string is treated as a failed deletion, even though the call
        // itself succeeded.
        if (response == null || response.getVal() == null) {
            failed(null, null, null);
            return;
        }
        EventBus.getDefault().post(new MessageEvent<>(6080));
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        // For example, errorMsg null or "" gives the toast "删除失败", and "timeout" gives the toast
        // "timeout".
        ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg);
        // This is the same code that success posts, so a listener cannot tell the outcome from the
        // event code alone.
        EventBus.getDefault().post(new MessageEvent<>(6080));
    }
}
