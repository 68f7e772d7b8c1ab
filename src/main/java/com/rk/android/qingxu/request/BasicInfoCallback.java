/*
 * Fetches basic info for a user and token and reports the outcome only through EventBus: code 6064
 * carries the response data, and code 6065 signals failure.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取基础信息
 */
public class BasicInfoCallback implements ResponseCallback<EseyyBasicInfoData> {
    /**
     * Used only to build the request helper, together with showLoading.
     */
    private Activity activity;
    private boolean showLoading;
    private String userId;
    private String token;

    public BasicInfoCallback(Activity activity, boolean showLoading,
                             String userId, String token) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.userId = userId;
        this.token = token;
    }

    /**
     * There is no network check. An exception while building or sending goes to onFailure.
     */
    public void loadBasicInfo() {
        try {
            new RetrofitUtil<EseyyBasicInfoData>(activity, showLoading
            ) {
            }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getBasicInfoDatas(userId, token), this, false);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(RKResponse_new<EseyyBasicInfoData> response) {
        // Posts response.getData() as is, so a null payload reaches subscribers unchanged rather
        // than being treated as a failure.
        EventBus.getDefault().post(new MessageEvent<EseyyBasicInfoData>(6064, response.getData()));
    }

    @Override
    public void onFailure(String error) {
        // The error text is dropped and no toast is shown, so listeners get only code 6065 and
        // must supply any user message themselves.
        EventBus.getDefault().post(new MessageEvent<>(6065));
    }
}
