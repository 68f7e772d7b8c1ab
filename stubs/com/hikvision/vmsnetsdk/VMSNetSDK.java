// Stand-in for the Hikvision VMS platform client (proprietary sign-in to a video platform, which is
// not rebuilt): sign-in succeeds without contacting the platform. Only VMSNetSDK$1..$3 of the real
// class are in the tree; this class declares no anonymous class, so javac's names for those
// (VMSNetSDK$1...) do not clash with the tree's classes of the same names.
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
