// Stand-in for the Hikvision HPS talk callback (native streaming client, not served).
package hik.common.isms.hpsclient;

public interface HPSVoiceDataCallBack {

    void onHPSVoiceData(int sessionHandle, int dataType, byte[] data, int dataSize);

    void onHPSVoiceException(int sessionHandle, int sessionType, int errorCode);
}
