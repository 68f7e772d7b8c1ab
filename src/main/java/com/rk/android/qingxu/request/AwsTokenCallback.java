/*
 * Requests a session id with the given client credentials and device id, then stores it, posts it
 * under event code 3000 and starts state submission. Any failure, including no network, an
 * exception while sending, an empty sid or an exception during success handling, goes to failed.
 * failed retries with a fresh instance built from the saved user name, password and device
 * address. If no user name is saved, it stops the submit service instead.
 */
package com.rk.android.qingxu.request;

import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.prefs.PrefUtil;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.entity.AwsToken;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.service.SubmitStateService;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class AwsTokenCallback implements ResponseCallBack<AwsToken> {
    private String clientId;
    private String clientSecret;
    private String deviceId;
    /**
     * Attempt number of this instance. The constructor makes it 1, and failed gives each retry
     * this value plus one. Counts therefore run 1, 2, 3, 4, so at most three retries follow the
     * first attempt, and a failure at 4 ends the chain.
     */
    private int retryCount = 0;

    public AwsTokenCallback(String clientId, String clientSecret, String deviceId) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.deviceId = deviceId;
    	retryCount ++;
    }

    public void loadAwsToken() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil<AwsToken>(null, false) {
                }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .getAwsToken(clientId, clientSecret,
                                "cn", "mobile", deviceId, "0"), this);
            } else {
                failed(null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse<AwsToken> response) {
        try {
            // A null anywhere along this chain throws, and the catch below routes it to failed
            // like an empty sid.
            String sid = response.getResult().getData().getSid();
            if (TextUtils.isEmpty(sid)) {
                failed(null, null, null);
            } else {
                UserPrefs.setLoginSid(sid);
                EventBus.getDefault().post(new MessageEvent<>(3000, sid));
                // 提交状态
                new StateSubmitter(sid).submitState();
            }
        } catch (Exception e) {
            failed(null, null, null);
            e.printStackTrace();
        }
    }

    @Override
    public void failed(String code, String msg, AwsToken data) {
        if (retryCount <= 3) {
        	// 没有保存的用户名时停止状态提交服务
        	if (TextUtils.isEmpty(UserPrefs.getUserName())) {
        		// This is a static reference. When it is set, onDestroy is called on it directly,
        		// and failed returns without retrying.
        		SubmitStateService service = SubmitStateService.instance;
        		if (service != null) {
            		service.onDestroy();
            	}
        		return;
        	}
        	AwsTokenCallback retry = new AwsTokenCallback(UserPrefs.getUserName(),
            		UserPrefs.getPassword(), PrefUtil.getDeviceIp());
        	retry.retryCount = retryCount + 1;
        	retry.loadAwsToken();

        }
    }
}
