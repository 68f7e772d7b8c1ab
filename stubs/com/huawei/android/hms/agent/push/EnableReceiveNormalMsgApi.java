// Stand-in for the Huawei HMSAgent switch for receiving pass-through messages,
// EnableReceiveNormalMsgApi (HMS Core can't be had): the stand-in delivers whatever is sent to
// the app, so there is nothing to switch.
package com.huawei.android.hms.agent.push;

public class EnableReceiveNormalMsgApi {

    public void enableReceiveNormalMsg(boolean enable) {
    }
}
