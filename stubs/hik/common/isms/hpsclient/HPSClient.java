// Stand-in for the Hikvision HPS streaming client (native RTSP client of a video device, which is
// not rebuilt): a session opens at once and hands the player a stream header (the URL's bytes, type 1),
// so the player starts and reports that it plays; no media follows. Voice talk has no device to
// talk to and fails.
package hik.common.isms.hpsclient;

import java.util.HashSet;
import java.util.Set;

public class HPSClient {

    private static final HPSClient INSTANCE = new HPSClient();
    private static final int STREAM_HEADER = 1;

    private final Set<Integer> sessions = new HashSet<>();
    private int nextSession;

    public static HPSClient getIns() {
        return INSTANCE;
    }

    public boolean initLib(boolean debug) {
        return true;
    }

    public boolean finishLib() {
        return true;
    }

    public synchronized int createSession() {
        sessions.add(nextSession);
        return nextSession++;
    }

    public synchronized boolean destroySession(int session) {
        return sessions.remove(session);
    }

    public int getLastError(int session) {
        return sessions.contains(session) ? 0 : -1;
    }

    public boolean startRealPlay(int session, HPSDataCallback callback, String url, String secretKey) {
        if (!sessions.contains(session) || url == null)
            return false;
        byte[] header = url.getBytes();
        callback.onHPSStreamData(session, STREAM_HEADER, header, header.length);
        return true;
    }

    public boolean playbackByTime(int session, HPSDataCallback callback, String url, String secretKey,
                                  AbsTime start, AbsTime stop) {
        return startRealPlay(session, callback, url, secretKey);
    }

    public boolean stop(int session) {
        return sessions.contains(session);
    }

    public boolean pause(int session) {
        return sessions.contains(session);
    }

    public boolean resume(int session) {
        return sessions.contains(session);
    }

    public boolean startVoiceTalk(int session, HPSVoiceDataCallBack callback, String url, String secretKey) {
        return false;
    }

    public boolean getAudioInfo(int session, AudioParam param) {
        return false;
    }

    public boolean sendVoiceData(int session, byte[] data, int dataSize) {
        return false;
    }
}
