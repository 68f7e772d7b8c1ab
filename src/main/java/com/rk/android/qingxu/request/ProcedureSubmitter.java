/*
 * Submits a Formalities record through RequestService.submitProcedure, using the library's
 * RetrofitUtil, and acts as its own ResponseCallback. On success it posts a MessageEvent with code
 * 6076 on the default EventBus. A failure reply shows a toast saying the report failed. The
 * loading flag is always true, and the third sendRequest argument is false.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

public final class ProcedureSubmitter implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Formalities formalities;

    public ProcedureSubmitter(Activity activity, Formalities formalities) {
        this.activity = activity;
        this.showLoading = true;
        this.formalities = formalities;
    }

    public void submitProcedure2() {
        try {
            new RetrofitUtil<Boolean>(this.activity, this.showLoading)
                    .sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                            .submitProcedure(formalities), ProcedureSubmitter.this, false);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            // Covers failures that happen before the request is sent, using the same message as
            // onFailure.
            ToastUtils2.showToast("上报失败");
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        EventBus.getDefault().post(new MessageEvent<>(6076));
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils2.showToast("上报失败");
    }
}
