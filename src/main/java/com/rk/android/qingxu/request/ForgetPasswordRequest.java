/*
 * Resets the password for a username after checking that the network is up, showing a loading
 * indicator. The request goes through a plain RetrofitUtil call, with this object as the callback.
 * A response whose msg is exactly "success" posts 3007 with the username and password. Every other
 * outcome posts 3008 and shows a toast with either the error message or the default reset-failed
 * string.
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
 * 忘记密码Task
 */

public final class ForgetPasswordRequest implements ResponseCallBack {
    private String username;
    private String password;
    private Activity activity;
    private boolean showLoading;

    public ForgetPasswordRequest(Activity activity, String username, String password) {
        this.activity = activity;
        this.showLoading = true;
        this.username = username;
        this.password = password;
    }

    public void forgetPassword() {
        try {
            RetrofitUtil callTask;
            // With no network, no request is built, and failed runs with a fixed connectivity
            // message.
            if (AndroidUtil.isNetworkAvailable()) {
                callTask = new RetrofitUtil(activity, showLoading);
                callTask.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).forgetPwd(username, password), this);
            } else {
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        // Only an exact, case-sensitive "success" counts. Any other msg, or a null response, is
        // handled as a failure.
        if (response != null && response.getMsg().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<>(3007, username, password));
        } else failed(null, null, null);
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        // The failure event is posted before the toast, and it is posted whatever errorMsg holds.
        EventBus.getDefault().post(new MessageEvent<>(3008));
        // An empty errorMsg, including the null passed from success, shows str_reset_failed.
        ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.str_reset_failed) : errorMsg);
    }
}
