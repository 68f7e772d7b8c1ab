/*
 * Sends a registration parameter map and reports the outcome: event 3004 on success, and event
 * 3005 plus a toast on failure.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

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

public class RegisterCallback implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Map<String, String> params;

    public RegisterCallback(Activity activity, boolean showLoading, Map<String, String> params) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.params = params;
    }

    /**
     * Sends at once without a network check; only an exception while building or sending is routed
     * to failed here.
     */
    public void register2() {
        try {
            new RetrofitUtil(activity,
                    showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .register(params), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String code, String msg, Object data) {
        EventBus.getDefault().post(new MessageEvent<>(3005));
        // Falls back to the register-failed string when msg is null or empty.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.str_register_failed) : msg);
    }

    @Override
    public void success(RKResponse response) {
        // Any response that reaches success counts as registered; its contents are not read.
        EventBus.getDefault().post(new MessageEvent<>(3004));
    }
}
