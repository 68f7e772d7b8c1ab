// Stand-in for the Hikvision HCNetSDK (native client of a video recorder device, which is not
// rebuilt): sign-in, live view, playback by time and the record search answer as a device with no
// recordings would. No device is contacted and no stream data is sent; a playback's position runs
// on a clock over its time window.
package com.hikvision.netsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HCNetSDK {

    public static final int NET_DVR_PLAYSTART = 1;
    public static final int NET_DVR_PLAYPAUSE = 3;
    public static final int NET_DVR_PLAYRESTART = 4;
    public static final int NET_DVR_PLAYFAST = 5;
    public static final int NET_DVR_PLAYSLOW = 6;

    static final int NET_DVR_NOERROR = 0, NET_DVR_NOINIT = 3, NET_DVR_PARAMETER_ERROR = 17,
            NET_DVR_USERNOTEXIST = 47, NET_DVR_FILE_NOFIND = 1001;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean initialized;
    private int lastError, nextHandle;
    private final Set<Integer> users = new HashSet<>();
    private final Set<Integer> realPlays = new HashSet<>();
    private final Set<Integer> searches = new HashSet<>();
    private final Map<Integer, long[]> playbacks = new HashMap<>(); // window ms, played ms, started at (0 = paused)

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        initialized = true;
        return ok(true, NET_DVR_NOERROR);
    }

    /**
     * Ignores its arguments and writes no log file, unlike the real SDK, which writes its logs to
     * the given directory.
     */
    public boolean NET_DVR_SetLogToFile(int level, String dir, boolean autoDelete) {
        return true;
    }

    public int NET_DVR_GetSDKVersion() {
        return 0x04000000;
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    /**
     * Any non-null address and credentials get a new user handle and info is left unfilled,
     * whereas the real SDK checks them with the device and fills in the device information.
     */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                              NET_DVR_DEVICEINFO_V30 info) {
        if (!ok(initialized, NET_DVR_NOINIT))
            return -1;
        if (!ok(ip != null && user != null && password != null, NET_DVR_PARAMETER_ERROR))
            return -1;
        users.add(nextHandle);
        return nextHandle++;
    }

    public synchronized int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO info, RealPlayCallBack callback,
                                                 boolean blocked) {
        if (!ok(users.contains(userId), NET_DVR_USERNOTEXIST))
            return -1;
        realPlays.add(nextHandle);
        return nextHandle++;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int handle) {
        return ok(realPlays.remove(handle), NET_DVR_PARAMETER_ERROR);
    }

    public synchronized int NET_DVR_PlayBackByTime(int userId, int channel, NET_DVR_TIME start, NET_DVR_TIME end) {
        if (!ok(users.contains(userId), NET_DVR_USERNOTEXIST))
            return -1;
        long window = end.millis() - start.millis();
        if (!ok(window > 0, NET_DVR_PARAMETER_ERROR))
            return -1;
        playbacks.put(nextHandle, new long[]{window, 0, 0});
        return nextHandle++;
    }

    /**
     * The callback is dropped, so a playback here never delivers stream data, while the real SDK
     * calls it with the stream as it plays.
     */
    public synchronized boolean NET_DVR_SetPlayDataCallBack(int handle, PlaybackCallBack callback) {
        return ok(playbacks.containsKey(handle), NET_DVR_PARAMETER_ERROR);
    }

    public synchronized boolean NET_DVR_PlayBackControl_V40(int handle, int command, byte[] in, int inLength,
                                                            Object out) {
        long[] playback = playbacks.get(handle);
        if (!ok(playback != null, NET_DVR_PARAMETER_ERROR))
            return false;
        long now = System.currentTimeMillis();
        // NET_DVR_PLAYFAST and NET_DVR_PLAYSLOW fall through and return true without changing the
        // clock's rate, unlike the real SDK, which changes the playback speed.
        if (command == NET_DVR_PLAYSTART || command == NET_DVR_PLAYRESTART) {
            if (playback[2] == 0)
                playback[2] = now;
        } else if (command == NET_DVR_PLAYPAUSE && playback[2] != 0) {
            playback[1] += now - playback[2];
            playback[2] = 0;
        }
        return true;
    }

    /** Percent of the playback's time window played so far. */
    public synchronized int NET_DVR_GetPlayBackPos(int handle) {
        long[] playback = playbacks.get(handle);
        if (!ok(playback != null, NET_DVR_PARAMETER_ERROR))
            return -1;
        long played = playback[1] + (playback[2] == 0 ? 0 : System.currentTimeMillis() - playback[2]);
        return (int) Math.min(100, played * 100 / playback[0]);
    }

    public synchronized boolean NET_DVR_StopPlayBack(int handle) {
        return ok(playbacks.remove(handle) != null, NET_DVR_PARAMETER_ERROR);
    }

    public synchronized int NET_DVR_FindFile_V30(int userId, NET_DVR_FILECOND condition) {
        if (!ok(users.contains(userId), NET_DVR_USERNOTEXIST))
            return -1;
        searches.add(nextHandle);
        return nextHandle++;
    }

    /** The device holds no recordings: every search ends with "no file found". */
    public synchronized int NET_DVR_FindNextFile_V30(int handle, NET_DVR_FINDDATA_V30 data) {
        return ok(searches.contains(handle), NET_DVR_PARAMETER_ERROR) ? NET_DVR_FILE_NOFIND : -1;
    }

    public synchronized boolean NET_DVR_FindClose_V30(int handle) {
        return ok(searches.remove(handle), NET_DVR_PARAMETER_ERROR);
    }

    private boolean ok(boolean condition, int error) {
        lastError = condition ? NET_DVR_NOERROR : error;
        return condition;
    }
}
