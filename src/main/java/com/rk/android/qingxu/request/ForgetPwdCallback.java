/*
 * Sends a mobile number and code to the password reset service and reports the result by EventBus
 * and toast. A reply counts as success only when getMsg equals "success" exactly, which posts
 * event 3007 with the mobile and code. Every other case posts 3008 and shows the given message or
 * the reset-failed string.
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

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码请求
 */
public class ForgetPwdCallback implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private String mobile;
    /**
     * Sent with the request and posted back on success; the code parameter of failed has the same
     * name and hides this field there.
     */
    private String code;

    public ForgetPwdCallback(Activity activity, boolean showLoading,
                             String mobile, String code) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.mobile = mobile;
        this.code = code;
    }

    public void resetPassword() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil(activity, showLoading
                ).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .forgetPwd(mobile, code), this);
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
        // The server's code and data arguments are ignored; only msg affects the toast.
        EventBus.getDefault().post(new MessageEvent<>(3008));
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.str_reset_failed) : msg);
    }

    @Override
    public void success(RKResponse response) {
        if (response != null && response.getMsg().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<>(3007, mobile, this.code));
        } else {
            failed(null, null, null);
        }
    }
}
