package com.rk.android.qingxu.ui;

final class HmsInitCallback implements com.huawei.android.hms.agent.common.a.a_2 {
    final BaseActivity activity;
    HmsInitCallback(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public final void a(int statusCode) {
        switch (statusCode) {
            case 0:
                HmsResultCallback callback = new HmsResultCallback(this);
                new com.huawei.android.hms.agent.a.g().a(callback);
                break;
            default:
                break;
        }
    }
}
