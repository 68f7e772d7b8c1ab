// Stand-in for the Huawei HMSAgent switch for receiving notification messages,
// EnableReceiveNotifyMsgApi (HMS Core can't be had): the stand-in delivers whatever is sent to
// the app, so there is nothing to switch.
package com.huawei.android.hms.agent.push;

public class EnableReceiveNotifyMsgApi {

    public void enableReceiveNotifyMsg(boolean enable) {
    }
}
