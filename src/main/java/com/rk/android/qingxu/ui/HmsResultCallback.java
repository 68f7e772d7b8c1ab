package com.rk.android.qingxu.ui;

final class HmsResultCallback implements com.huawei.android.hms.agent.a.a.a_2 {
    final HmsInitCallback parent;
    HmsResultCallback(HmsInitCallback parent){
        this.parent = parent;
    }
    @Override
    public final void a(int i) {
        new StringBuilder().append(i);
    }
}
