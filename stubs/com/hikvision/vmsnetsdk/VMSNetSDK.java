// Stand-in for the Hikvision VMS platform client (proprietary sign-in to a video platform, which is
// not rebuilt): sign-in succeeds without contacting the platform. Only three pieces of the real
// class are in the tree (ProtocolProbeTask, LatestAppCallback, AppDownloadCallback).
package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.checkupdate.LatestAppResult;
import com.lidroid.xutils.exception.HttpException;

public class VMSNetSDK {

    static final String TAG = "VMSNetSDK";
    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    public interface NetCallback {
        void callback(int code, Object data);
    }

    boolean isHttpsProtocal;
    NetCallback mNetCallback;

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public boolean login(String serverAddress, String userName, String password, int lineId, String macAddress,
                         int loginType, ServInfo servInfo) {
        return servInfo != null;
    }

    String getNetProtocol(boolean https) {
        return https ? "https" : "http";
    }

    void probeMag(String protocol) {
        isHttpsProtocal = "https".equals(protocol);
    }

    void setResultCode(LatestAppResult result, String description, HttpException exception) {
        result.setResultCode(exception == null ? -1 : exception.getExceptionCode());
    }
}
