// Stand-in for the Huawei HMSAgent delete-token call (shrunk name; HMS Core can't be had): the
// stand-in keeps no token on a server, so there is nothing to delete.
package com.huawei.android.hms.agent.push;

public class e {

    public void b() {
    }
}
