/*
 * Loads operation history for a user, token and type and reports the outcome through EventBus. The
 * reply's getVal string is parsed by Gson into MsgListResult<OperateHis>; a non-null result with
 * isSuccess true has its getResult posted with code 8005. No network, exceptions while sending, a
 * missing reply or an unsuccessful result all end in failed, which shows a toast and posts 8006.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgListResult;
import com.rk.android.qingxu.entity.OperateHis;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class OperateHisCallback implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private String userId;
    private String token;
    /**
     * Sent as the third request argument; inside success, a local Type variable of the same name
     * hides it.
     */
    private String type;

    public OperateHisCallback(Activity activity, boolean showLoading,
                              String userId, String token, String type) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.userId = userId;
        this.token = token;
        this.type = type;
    }

    public void loadOperateHis() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil(activity, showLoading
                ).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .operateHis(userId, token, this.type), this);
            } else {
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String code, String msg, Object data) {
        // Uses the load-failure string when msg is empty, as it is in every call made from
        // success.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        EventBus.getDefault().post(new MessageEvent<>(8006));
    }

    @Override
    public void success(RKResponse response) {
        if (response == null || response.getVal() == null) {
            failed(null, null, null);
        } else {
            Type type = new TypeToken<MsgListResult<OperateHis>>() {
            }.getType();
            MsgListResult<OperateHis> msgListResult = new Gson().fromJson(response.getVal(), type);
            if (msgListResult == null || !msgListResult.isSuccess()) {
            	failed(null, null, null);
                return;
            }
            // Only the parsed getResult is posted; the wrapper itself stays here.
            EventBus.getDefault().post(new MessageEvent<>(8005, msgListResult.getResult()));
        }
    }
}
