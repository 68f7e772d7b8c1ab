/*
 * Sends a user's feedback form to the server and reports the result. submitFeedback turns the
 * Feedback object into form parameters by reflection and sends them with this object as callback.
 * success decodes the reply as a MsgResult and posts event 5005 only when that result reports
 * success. Every other outcome, including no network, a thrown exception, a null reply or an
 * unsuccessful result, ends in failed, which only shows a toast and posts no event.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 用户反馈提交
 */

public final class FeedbackSubmitter implements ResponseCallBack{

    /** 反馈内容实例 */
    private Feedback feedback;

    private Activity activity;

    private boolean showLoading;

    public FeedbackSubmitter(Activity activity, Feedback feedback) {
        this.activity = activity;
        // Fixed to true, so the request helper is built to show a loading indicator.
        this.showLoading = true;
        this.feedback = feedback;
    }

    /*** 执行提交 */
    public final void submitFeedback() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                RetrofitUtil<String> retrofitUtil = new RetrofitUtil<>(activity, showLoading);
                RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
                Feedback feedback = this.feedback;
                // 将反馈对象中非空的字段转为 "model.字段名" 参数
                Map<String, String> params = new HashMap<>();
                // Only fields declared directly on the feedback's runtime class are read, not
                // inherited ones, and each value becomes text through toString; an Integer field
                // score holding 5 gives the pair model.score=5.
                for (Field field : feedback.getClass().getDeclaredFields()) {
                    // Needed because the fields may be private; any reflection exception drops to
                    // the catch block and is reported through failed with its message.
                    field.setAccessible(true);
                    if (field.get(feedback) != null) {
                        params.put("model." + field.getName(), field.get(feedback).toString());
                    }
                }
                Call<String> call = requestService.saveFeedback(params);
                retrofitUtil.sendRequest(call, this);
            } else {
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse responses) {
        // A missing reply or payload is reported with no message, so the toast shows the default
        // text.
        if (responses == null || responses.getVal() == null) {
            failed(null, null, null);
            return;
        }
        Type type = new TypeToken<MsgResult<String>>(){}.getType();
        MsgResult<String> msgResult = new Gson().fromJson(responses.getVal(), type);
        if (!msgResult.isSuccess()) {
            failed(null, null, null);
            return;
        }
        EventBus.getDefault().post(new MessageEvent<>(5005));
    }

    @Override
    public void failed(String code, String message, Object tag) {
        // A null or empty message falls back to the fixed text 反馈失败.
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? "反馈失败" : message);
    }
}
