/*
 * Fetches a user's procedure list through RequestService.getProcedure and announces the outcome on
 * the default EventBus. loadFormalities builds a FormalitiesRequest and hands it the Retrofit call
 * with this loader as the callback, so the answer returns through onSuccess or onFailure. Success
 * posts code 6078 with the list. Failure posts 6079 and shows a toast, and that includes an
 * exception while building the call.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.DataCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的手续
 */
public final class FormalitiesLoader implements DataCallback<List<Formalities>> {
    private Activity activity;
    private boolean showLoading;
    private String userId;

    public FormalitiesLoader(Activity activity, String userId) {
        this.activity = activity;
        // Fixed to false, so this call never asks for a loading indicator.
        this.showLoading = false;
        this.userId = userId;
    }

    public final void loadFormalities() {
        try {
            new FormalitiesRequest(this, this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestService.class).getProcedure(userId), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // The exception text goes down the same path as a server failure, so subscribers still
            // receive 6079.
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(DataResult_<List<Formalities>> dataResult) {
        // The list is posted as given, even when it is null.
        List<Formalities> result = dataResult.getData();
        EventBus.getDefault().post(new MessageEvent<>(6078, result));
    }

    @Override
    public void onFailure(String msg) {
        EventBus.getDefault().post(new MessageEvent<>(6079));
        // A null or empty message falls back to the generic server-error string.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.str_server_error) : msg);
    }
}
