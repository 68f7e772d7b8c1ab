// Stand-in for the Huawei HMSAgent connect callback (shrunk name; HMSAgent is glue for HMS Core, a
// push service that can't be had): a(result code), 0 = connected.
package com.huawei.android.hms.agent.common.a;

public interface a_2 {

    void a(int resultCode);
}
