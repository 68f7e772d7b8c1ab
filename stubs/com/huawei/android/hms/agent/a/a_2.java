// Stand-in for the Huawei HMSAgent switch for receiving pass-through messages (shrunk name; HMS Core can't be had):
// the stand-in delivers whatever is sent to the app, so there is nothing to switch.
package com.huawei.android.hms.agent.a;

public class a_2 {

    public void a(boolean enable) {
    }
}
