/*
 * Loads the feedback list for the stored user and reports it on the default EventBus.
 * loadFeedbackList sends the request with this object as the callback; success posts code 5001
 * with the returned list. Every failure, whether from the server, an empty response or an
 * exception while sending, goes through failed, which shows a toast and posts a bare 5002.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Feedback;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取反馈列表
 *
 */

public class FeedbackListCallback implements ResponseCallBack<List<Feedback>> {

    private Activity activity;
    private boolean showDialog;

    public FeedbackListCallback(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    /**
     * 发起加载任务
     */
    public void loadFeedbackList() {

        try {
            // When no user is stored, the id argument becomes null instead of the request being
            // skipped.
            new RetrofitUtil<List<Feedback>>(activity, showDialog) {
            }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .feedbackList(UserPrefs.getUser() == null ? null : UserPrefs.getUser().getId()), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception is reported like a server failure, so the caller still receives 5002; a
            // null exception message falls back to the generic load-failure toast.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse<List<Feedback>> response) {

        // A null response or a null val counts as failure with no message, which shows the
        // error_load_fail text.
        if (response == null || response.getVal() == null) {

            failed(null, null, null);
            return;
        }


        //loading succeeded
        EventBus.getDefault().post(new MessageEvent<List<Feedback>>(5001, response.getResult()));
    }


    @Override
    public void failed(String code, String msg, List<Feedback> data) {
        // A non-empty server or exception message is shown as is; otherwise the error_load_fail
        // string resource is used.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        //加载已失败
        EventBus.getDefault().post(new MessageEvent<List<Feedback>>(5002));
    }
}
