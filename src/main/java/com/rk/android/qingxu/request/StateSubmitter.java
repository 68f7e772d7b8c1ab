/*
 * Reports the current user's online state to the server without waiting on the outcome.
 * submitState checks connectivity, then sends the user id from UserPrefs, the given state and a
 * fixed app id through RetrofitUtil with this object as callback. success and failed take no
 * action, so the result of the call is not passed on to the user or to other code.
 */
package com.rk.android.qingxu.request;

import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.library.util.AndroidUtil;

import retrofit2.Call;

/** 提交在线状态 */
public class StateSubmitter implements ResponseCallBack {

    private String state;
    /**
     * The same fixed identifier is sent with every state submission, whatever the state value.
     */
    private String appId = "com.actionsoft.apps.rockontrol.waitpage.api.online";

    /**
     * @param state 设置在线状态
     */
    public StateSubmitter(String state) {
        this.state = state;
    }

    public void submitState() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                // The request is made without an Activity and with showLoading false, so no screen
                // is tied to it.
                RetrofitUtil<String> retrofitUtil = new RetrofitUtil<>(null, false);
                RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
                Call<String> resultCall = service.submitState(UserPrefs.getUserId(), this.state, this.appId);
                retrofitUtil.sendRequest(resultCall, this);
            } else {
                // When offline, no request is sent; the call goes straight to failed with the
                // connectivity message.
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String errorCode, String errorInfo, Object data) {
    }

    @Override
    public void success(RKResponse response) {
    }
}
