/*
 * Sends the stored device token to the server through a DeviceTokenRequest, together with the user
 * id and name read from UserPrefs. The uploader is its own ResponseCallBack for that request. On
 * success it posts a MessageEvent with code 1022 on the default EventBus. Failures end in failed,
 * whose body is empty, and that includes an exception thrown while the call is being built.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public final class DeviceTokenUploader implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private String appId;
    private String deviceToken;

    public DeviceTokenUploader(Activity activity, String appId, String deviceToken) {
        this.activity = activity;
        // Always false here, so the base request is told not to show a loading indicator.
        this.showLoading = false;
        this.appId = appId;
        this.deviceToken = deviceToken;
    }

    public void uploadDeviceToken() {
        try {
            String userId = UserPrefs.getUserId();
            String userName = UserPrefs.getUserName();

            // This uploader is passed as the request's owner and again, below, as the callback
            // that receives success or failed.
            DeviceTokenRequest request = new DeviceTokenRequest(DeviceTokenUploader.this, activity, showLoading);
            request.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .sendDeviceToken(userId, userName, deviceToken), DeviceTokenUploader.this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            // Sends a setup exception down the same failure path a server error takes, with no
            // code, the exception message and no data.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        EventBus.getDefault().post(new MessageEvent<>(1022));
    }

    @Override
    public void failed(String rtnCode, String rtnMsg, Object data) {

    }
}
