/*
 * Registers a new user by sending the caller's parameter map unchanged, with this object as
 * callback. success posts event 3004 without reading the reply. failed posts event 3005 and then
 * shows a toast with the message, or str_register_failed when it is null or empty. An exception
 * while building or sending the request goes to failed with its message, and no network check is
 * made first.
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
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 用户信息注册接口调用
 */

public final class RegisterSubmitter implements ResponseCallBack{

    /** 用户信息参数 */
    private Map<String, String> registerParams;

    private Activity activity;

    private boolean showLoading;

    public RegisterSubmitter(Activity activity, Map<String, String> registerParams) {
        this.activity = activity;
        // Fixed to true, so the request helper is built with a loading indicator.
        this.showLoading = true;
        this.registerParams = registerParams;
    }

    /*** 执行网络请求 */
    public final void submitRegister() {
        try {
            RetrofitUtil<Object> retrofitUtil = new RetrofitUtil<>(activity, showLoading);
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class)
                    .register(registerParams);
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse responses) {
        EventBus.getDefault().post(new MessageEvent<>(3004));
    }

    @Override
    public void failed(String code, String message, Object tag) {
        EventBus.getDefault().post(new MessageEvent<>(3005));
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_register_failed) : message);
    }
}
