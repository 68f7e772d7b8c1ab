package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.msg.Msg;

/**
 * 公告基本信息
 */
public class SDKBulletin extends Msg {

}
