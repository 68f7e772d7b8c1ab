/*
 * Receives the integer result code of the push token request that HmsInitCallback starts after a
 * successful connect.
 */
package com.rk.android.qingxu.ui;

final class HmsResultCallback implements com.huawei.android.hms.agent.push.handler.GetTokenHandler {
    final HmsInitCallback parent;
    HmsResultCallback(HmsInitCallback parent){
        this.parent = parent;
    }
    @Override
    public final void onResult(int i) {
        new StringBuilder().append(i);
    }
}
