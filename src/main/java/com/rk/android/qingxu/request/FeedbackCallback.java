/*
 * Submits a Feedback object as request parameters and checks the server's JSON reply. The raw
 * reply string from getVal is parsed into a MsgResult<String>, and only a non-null result whose
 * isSuccess is true posts event 5005. Every other outcome, including no network and exceptions
 * while sending, ends in failed, which only shows a toast and posts no event.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.Feedback;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class FeedbackCallback implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Feedback feedback;

    public FeedbackCallback(Activity activity, boolean showLoading,
                            Feedback feedback) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.feedback = feedback;
    }

    public void submitFeedback() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil(activity, showLoading
                ).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .saveFeedback(com.rk.android.library.util.ParamUtil.toParams(feedback)), this);
            } else {
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String code, String msg, Object data) {
        // Falls back to a fixed failure text when msg is null or empty, which is the case for
        // every call made from success.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? "反馈失败" : msg);
    }

    @Override
    public void success(RKResponse response) {
        if (response == null || response.getVal() == null) {
            failed(null, null, null);
        } else {
            Type type = new TypeToken<MsgResult<String>>() {
            }.getType();
            // getVal holds the body as a JSON string; the TypeToken keeps the generic argument of
            // MsgResult that a plain class literal would lose.
            MsgResult<String> msgListResult = new Gson().fromJson(response.getVal(), type);
            if (msgListResult == null || !msgListResult.isSuccess()) {
                failed(null, null, null);
                return;
            }
            // No data travels with 5005; listeners learn only that the submission succeeded.
            EventBus.getDefault().post(new MessageEvent(5005));
        }
    }
}
