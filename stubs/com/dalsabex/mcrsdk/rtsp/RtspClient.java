// Stand-in for the MCR SDK's RTSP client (native client of a video platform's stream server, which is
// not rebuilt): engines are created and released, a live or playback session opens for a well-formed
// rtsp:// address and then takes pause, resume and speed commands; no server is contacted and no stream
// data arrives. Stream addresses are built from the request's values.
package com.dalsabex.mcrsdk.rtsp;

import java.util.HashMap;
import java.util.Map;

public class RtspClient {

    static final int ERROR_NONE = 0, ERROR_BAD_ENGINE = 1, ERROR_BAD_URL = 2, ERROR_NOT_STARTED = 3,
            ERROR_BAD_PARAMETER = 4;

    private static final RtspClient INSTANCE = new RtspClient();

    private final Map<Integer, Session> engines = new HashMap<>();
    private int nextEngine, lastError;

    private static final class Session {
        boolean started;
    }

    public static RtspClient getInstance() {
        return INSTANCE;
    }

    public static boolean initLib() {
        return true;
    }

    public synchronized int getLastError() {
        return lastError;
    }

    public synchronized int createRtspClientEngine(c callback, int type) {
        if (!ok(callback != null, ERROR_BAD_PARAMETER))
            return -1;
        engines.put(nextEngine, new Session());
        return nextEngine++;
    }

    public synchronized boolean releaseRtspClientEngineer(int engine) {
        return ok(engines.remove(engine) != null, ERROR_BAD_ENGINE);
    }

    public boolean startRtspProc(int engine, String url) {
        return startRtspProc(engine, url, null, null);
    }

    public synchronized boolean startRtspProc(int engine, String url, String user, String password) {
        Session session = engines.get(engine);
        if (!ok(session != null, ERROR_BAD_ENGINE) || !ok(isRtsp(url), ERROR_BAD_URL))
            return false;
        session.started = true;
        return true;
    }

    public synchronized boolean playbackByTime(int engine, String url, String user, String password,
                                               ABS_TIME start, ABS_TIME end) {
        return ok(start != null && end != null, ERROR_BAD_PARAMETER) && startRtspProc(engine, url, user, password);
    }

    public synchronized boolean stopRtspProc(int engine) {
        Session session = started(engine);
        if (session == null)
            return false;
        session.started = false;
        return true;
    }

    public synchronized boolean pause(int engine) {
        return started(engine) != null;
    }

    public synchronized boolean resume(int engine) {
        return started(engine) != null;
    }

    public synchronized boolean playbackFast(int engine) {
        return started(engine) != null;
    }

    public synchronized boolean playbackSlow(int engine) {
        return started(engine) != null;
    }

    public String generateLiveUrl(LiveInfo info) {
        if (info.serverAddress == null || info.cameraCode == null)
            return "";
        return "rtsp://" + info.serverAddress + ":" + info.serverPort + "/realplay/" + info.cameraCode
                + "?channel=" + info.channel + "&streamtype=" + info.streamType + "&token=" + info.token;
    }

    public String generatePlaybackUrl(PlaybackInfo info) {
        if (info.serverAddress == null || !isRtsp(info.playbackUrl))
            return "";
        return "rtsp://" + info.serverAddress + ":" + info.serverPort + "/playback?url=" + info.playbackUrl
                + "&token=" + info.token;
    }

    private Session started(int engine) {
        Session session = engines.get(engine);
        if (!ok(session != null, ERROR_BAD_ENGINE) || !ok(session.started, ERROR_NOT_STARTED))
            return null;
        return session;
    }

    private static boolean isRtsp(String url) {
        return url != null && url.startsWith("rtsp://") && url.length() > "rtsp://".length();
    }

    private boolean ok(boolean condition, int error) {
        lastError = condition ? ERROR_NONE : error;
        return condition;
    }
}
