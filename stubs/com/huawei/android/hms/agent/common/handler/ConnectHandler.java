// Stand-in for the Huawei HMSAgent connect callback ConnectHandler (HMSAgent is glue for HMS Core, a
// push service that can't be had): onConnect(result code), 0 = connected.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
