/*
 * Sends the stored user's id to the feedback list endpoint through FeedbackListTask and reports
 * over EventBus: code 5001 with the response result on success, or a toast and code 5002 on
 * failure. A null response or a null getVal() counts as failure, as do callback failures and
 * exceptions while building the call, and every one of these ends in showError.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Loads the current user's feedback list.
 */
public final class FeedbackListRequest implements ResponseCallBack {
    private Activity activity;
    private boolean loading;

    public FeedbackListRequest(Activity activity) {
        this.activity = activity;
        this.loading = false;
    }

    public void loadFeedbackList() {
        try {
            // If no user is stored, null is sent as the id instead of the request being skipped.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class)
                    .feedbackList(UserPrefs.getUser() == null ? null : UserPrefs.getUser().getId());
            new FeedbackListTask(this, activity, loading).sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showError(e.getMessage());
        }
    }

    @Override
    public void success(RKResponse response) {
        if (response == null || response.getVal() == null)
            showError(null);
        else
            EventBus.getDefault().post(new MessageEvent<>(5001, response.getResult()));
    }

    @Override
    public void failed(String code, String msg, Object param) {
        showError(msg);
    }


    private void showError(String error) {
        // Null or empty text falls back to error_load_fail, so the showError(null) call in success
        // always shows that string before 5002 is posted.
        ToastUtils2.showToast(TextUtils.isEmpty(error) ? activity.getString(R.string.error_load_fail) : error);
        EventBus.getDefault().post(new MessageEvent<>(5002));
    }

}
