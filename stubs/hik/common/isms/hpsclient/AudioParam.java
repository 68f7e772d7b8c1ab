// Stand-in for the Hikvision HPS talk audio format (native streaming client, not served).
package hik.common.isms.hpsclient;

public class AudioParam {

    public int encodeType;
}
