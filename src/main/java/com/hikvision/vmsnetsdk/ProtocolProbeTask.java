/*
 * Probes the network protocol via sdk.probeMag(sdk.getNetProtocol(false)), then logs the sdk's
 * resulting isHttpsProtocal flag.
 */
package com.hikvision.vmsnetsdk;

/**
 *@desc VMSNetSDK.java 探测网络协议
 */
class ProtocolProbeTask implements Runnable
{

    final VMSNetSDK sdk;

    ProtocolProbeTask(VMSNetSDK vmsnetsdk)
    {
        sdk = vmsnetsdk;
    }

    public void run()
    {
        sdk.probeMag(sdk.getNetProtocol(false));
        CNetSDKLog.d(VMSNetSDK.TAG, (new StringBuilder()).append("login() isHttpsProtocal==").append(sdk.isHttpsProtocal).toString());
    }
}
