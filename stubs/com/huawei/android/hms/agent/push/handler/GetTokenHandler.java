// Stand-in for the Huawei HMSAgent get-token callback GetTokenHandler (HMS Core can't be had):
// onResult(result code), 0 = the token request went out.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int rtnCode);
}
