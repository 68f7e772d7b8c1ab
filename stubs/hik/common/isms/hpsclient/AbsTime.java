// Stand-in for the Hikvision HPS time stamp (native streaming client, not served); only passed on.
package hik.common.isms.hpsclient;

public class AbsTime {
}
