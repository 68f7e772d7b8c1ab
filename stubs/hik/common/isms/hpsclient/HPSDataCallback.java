// Stand-in for the Hikvision HPS stream callback (native streaming client, not served).
package hik.common.isms.hpsclient;

public interface HPSDataCallback {

    void onHPSStreamData(int sessionHandle, int streamDataType, byte[] data, int dataSize);

    void onHPSException(int sessionHandle, int sessionType, int errorCode);
}
