/*
 * Fetches the list of basic info records for a user and reports the outcome only through EventBus:
 * code 6066 carries the list, and code 6067 signals failure.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取基础信息列表
 */
public class BasicInfoListCallback implements ResponseCallback<List<EseyyBasicInfoData>> {
    private Activity activity;
    private boolean showLoading;
    /**
     * This is the only request argument; unlike BasicInfoCallback, no token is sent.
     */
    private String userId;

    public BasicInfoListCallback(Activity activity, boolean showLoading,
                                 String userId) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.userId = userId;
    }

    /**
     * There is no network check. An exception while building or sending goes to onFailure.
     */
    public void loadBasicInfoList() {
        try {
            new RetrofitUtil<List<EseyyBasicInfoData>>(activity, showLoading
            ) {
            }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getBasicInfoDates(userId), this, false);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(RKResponse_new<List<EseyyBasicInfoData>> response) {
        // The list from getData is posted unchecked, so subscribers must handle a null or empty
        // list.
        EventBus.getDefault().post(new MessageEvent<List<EseyyBasicInfoData>>(6066, response.getData()));
    }

    @Override
    public void onFailure(String error) {
        // Drops the error text and shows nothing; subscribers to 6067 decide how to tell the user.
        EventBus.getDefault().post(new MessageEvent<>(6067));
    }
}
