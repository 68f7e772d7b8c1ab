// Stand-in for the Huawei HMSAgent get-token callback (shrunk name; HMS Core can't be had):
// a(result code), 0 = the token request went out.
package com.huawei.android.hms.agent.a.a;

public interface a_2 {

    void a(int resultCode);
}
