/*
 * Loads the replies to one feedback entry by its id and reports them over EventBus, posting the
 * reply list with code 5006, or showing a toast and posting 5007 on failure. FeedbackReplyTask
 * sends the call with this object as the callback. A null result list, a callback failure or an
 * exception while building the call each go through showError.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FeedbackReply;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public final class FeedbackReplyRequest implements ResponseCallBack {
    private Activity activity;
    private String feedbackId;
    private boolean loading;

    public FeedbackReplyRequest(Activity activity, String feedbackId) {
        this.activity = activity;
        this.loading = false;
        this.feedbackId = feedbackId;
    }

    public void loadFeedbackReplies() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).getFeedbackReply(feedbackId);
            new FeedbackReplyTask(this, activity, loading).sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showError(e.getMessage());
        }
    }

    @Override
    public void success(RKResponse response) {
        // This is an unchecked cast, so the list elements are not checked here. An empty but
        // non-null list still counts as success and is posted with 5006.
        List<FeedbackReply> replies = (List<FeedbackReply>) response.getResult();
        if (replies == null)
            showError(null);
        else
            EventBus.getDefault().post(new MessageEvent<>(5006, replies));
    }

    @Override
    public void failed(String code, String msg, Object param) {
        showError(msg);
    }

    private void showError(String error) {
        // For example, failed(null, "", null) shows error_load_fail, while failed(null, "Timeout",
        // null) shows "Timeout"; 5007 is posted in both cases.
        ToastUtils2.showToast(TextUtils.isEmpty(error) ? activity.getString(R.string.error_load_fail) : error);
        EventBus.getDefault().post(new MessageEvent<>(5007));
    }

}
