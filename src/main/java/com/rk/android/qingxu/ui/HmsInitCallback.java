/*
 * Connection callback for the HMS agent. Only status 0 goes on to request a push token, with the
 * result sent to HmsResultCallback. Every other status is ignored.
 */
package com.rk.android.qingxu.ui;

final class HmsInitCallback implements com.huawei.android.hms.agent.common.handler.ConnectHandler {
    final BaseActivity activity;
    HmsInitCallback(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onConnect(int statusCode) {
        switch (statusCode) {
            case 0:
                HmsResultCallback callback = new HmsResultCallback(this);
                new com.huawei.android.hms.agent.push.GetTokenApi().getToken(callback);
                break;
            default:
                break;
        }
    }
}
