/*
 * Fetches the sign-in state of the stored user and reports it on the default EventBus.
 * loadSignState checks the network, then sends the request with this object as callback. success
 * parses the raw val with Gson into MsgResult<SignState> and posts code 8012 with the SignState.
 * Every failure posts a bare 8013, and unlike the sign list loader no toast is shown.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.SignState;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取当前用户的签到状态
 *
 */

public class SignStateCallback implements ResponseCallBack {

    private Activity activity;
    private boolean showDialog;

    public SignStateCallback(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    /**
     * 发起加载任务
     */
    public void loadSignState() {

        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil<>(activity, showDialog)
                        .sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                                .signState(UserPrefs.getUser().getId()), this);
            } else {
                // The connectivity text is passed, but failed ignores it, so the user sees
                // nothing.
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    /**
     * All arguments are ignored; each failure path posts the same empty 8013 event.
     */
    @Override
    public void failed(String code, String msg, Object data) {
        //加载已失败
        EventBus.getDefault().post(new MessageEvent<Object>(8013));

    }

    @Override
    public void success(RKResponse response) {

        // A null response or a null val stops before parsing and counts as failure.
        if ((response == null) || (response.getVal() == null)) {//自行判断返回的数据结构中，是否包含实体，或者列表

            failed(null, null, null);
            return;
        }

        // The TypeToken keeps the SignState type argument so that Gson can build the inner result.
        Type type = new TypeToken<MsgResult<SignState>>() {
        }.getType();
        Gson gson = new Gson();
        MsgResult<SignState> result = gson.fromJson(response.getVal(), type);

        // Only a null parse or isSuccess false fails; a successful result whose SignState is null
        // is still posted as 8012, so subscribers may receive null data.
        if (result == null || result.isSuccess() == false) {
            failed(null, null, null);
            return;
        }

        //loading succeeded
        EventBus.getDefault().post(new MessageEvent<Object>(8012, result.getResult()));
    }
}
