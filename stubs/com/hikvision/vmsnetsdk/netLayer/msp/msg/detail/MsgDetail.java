// Stand-in for the Hikvision VMS bulletin detail (proprietary video-platform client, not served).
package com.hikvision.vmsnetsdk.netLayer.msp.msg.detail;

import com.hikvision.vmsnetsdk.netLayer.msp.msg.Msg;

public class MsgDetail extends Msg {

    private String content;

    public String getContent() {
        return content;
    }
}
