// Stand-in for the Hikvision VMS update-check answer (proprietary video-platform client, not served).
package com.hikvision.vmsnetsdk.netLayer.msp.checkupdate;

public class LatestAppResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesrc(String resultDesrc) {
    }
}
