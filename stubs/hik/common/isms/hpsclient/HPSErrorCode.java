// Stand-in for the Hikvision HPS error-code interface (native streaming client, not served).
package hik.common.isms.hpsclient;

public interface HPSErrorCode {
}
