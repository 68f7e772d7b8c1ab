// Stand-in for the Hikvision VMS client's reply parser (proprietary format, not served). The
// stand-in client never asks the platform for an update, so there is no reply format to read.
package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.checkupdate.LatestAppResult;

final class XMLParser {

    static boolean parseLatestApp(String xml, LatestAppResult result) {
        return false;
    }
}
