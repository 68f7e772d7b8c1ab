/*
 * Loads a single basic-info record selected by an id and an extra parameter, and reports the
 * result on EventBus: event 6064 carries the response data and 6065 signals failure. loadBasicInfo
 * builds a BasicInfoCall, sends the service request, and registers this object as the callback, so
 * onSuccess or onFailure runs when the call completes.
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

import org.greenrobot.eventbus.EventBus;

/**
 * 加载基础信息Task
 */
public final class BasicInfoRequest implements ResponseCallback<EseyyBasicInfoData> {
    private String basicInfoId;
    private String extra;
    private Activity activity;
    private boolean showLoading;

    public BasicInfoRequest(Activity activity, String basicInfoId, String extra) {
        this.activity = activity;
        // The loading indicator is always on, because no constructor argument controls it.
        this.showLoading = true;
        this.basicInfoId = basicInfoId;
        this.extra = extra;
    }

    public void loadBasicInfo() {
        try {
            BasicInfoCall call = new BasicInfoCall(this, activity, showLoading);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).getBasicInfoDatas(basicInfoId, extra), this, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Errors raised while setting up the call are turned into the same 6065 event that a
            // failed response produces.
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(RKResponse_new<EseyyBasicInfoData> response) {
        EventBus.getDefault().post(new MessageEvent<>(6064, response.getData()));
    }

    @Override
    public void onFailure(String message) {
        EventBus.getDefault().post(new MessageEvent<>(6065));
    }
}
