/*
 * Loads the basic-info list for one id and reports the outcome on EventBus: event 6066 carries the
 * response data and 6067 signals failure with no payload. loadBasicInfoList builds a
 * BasicInfoListCall, hands it the service request for the id, and registers this object as its
 * callback, so onSuccess or onFailure runs when the call completes.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载基础信息列表Task
 */
public final class BasicInfoListRequest2 implements ResponseCallback<List<EseyyBasicInfoData>> {
    private String basicInfoId;
    private Activity activity;
    private boolean showLoading;

    public BasicInfoListRequest2(Activity activity, String basicInfoId) {
        this.activity = activity;
        // The loading indicator is always on here, because the constructor takes no flag for it.
        this.showLoading = true;
        this.basicInfoId = basicInfoId;
    }

    public void loadBasicInfoList() {
        try {
            BasicInfoListCall call = new BasicInfoListCall(this, activity, showLoading);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).getBasicInfoDates(basicInfoId), this, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An error while building or sending the request goes through onFailure, so listeners
            // see the same 6067 event as for a failed response.
            onFailure(e.getMessage());
        }
    }


    @Override
    public void onSuccess(RKResponse_new response) {
        // The response data is posted as it is, with no null or emptiness check.
        EventBus.getDefault().post(new MessageEvent<>(6066, response.getData()));
    }

    @Override
    public void onFailure(String message) {
        EventBus.getDefault().post(new MessageEvent<>(6067));
    }
}
