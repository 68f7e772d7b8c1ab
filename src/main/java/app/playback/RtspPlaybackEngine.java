/*
 * Drives an RTSP client SDK for live viewing and for playback of a time range, and can record the
 * received stream to a file. start opens a live session on a URI; startPlayback and seekWithUri
 * parse a URI into base URL, time range and device credentials, and seek reuses those parsed
 * fields. Each path keeps the single SDK handle in rtspHandle and updates state. The SDK calls
 * back onData and onMessage: data goes to the listener, header chunks are kept, and media chunks
 * are appended to an open recording. startRecord needs an open session and a received header, and
 * stopRecord closes the file.
 */
package app.playback;

import android.net.Uri;
import android.util.Log;

import com.dalsabex.mcrsdk.rtsp.ABS_TIME;
import com.dalsabex.mcrsdk.rtsp.RtspClient;
import com.dalsabex.mcrsdk.rtsp.RtspClientCallback;
import com.mobile.exception.PNetSDKException;
import app.media.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RtspPlaybackEngine implements RtspClientCallback, PlaybackControl {

    private static final String LOG_TAG = "PNetSDKEngine";

    /*
    * parseUrl key word
    * */
    private final String startTimeKey = "starttime";
    /**
     * The four query keys read from a playback URI by parseUrl; parseParam matches them without
     * regard to case.
     */
    private final String endTimeKey = "endtime";
    private final String deviceNameKey = "devicename";
    private final String devicePasswordKey = "devicepassword";

    /*
    * NetSDK state
    * */
    private final int STATE_LIVE_START = 1;
    /**
     * state starts at STATE_PLAYBACK_IDLE, and startRecord accepts only STATE_LIVE_START or
     * STATE_PLAYBACK_START.
     */
    private final int STATE_LIVE_STOP = 2;
    private final int STATE_PLAYBACK_START = 3;
    private final int STATE_PLAYBACK_IDLE = 4;
    private final int MAX_BUFFER_SIZE = 100;

    private final int NONE = 0;
    private final int handle = -1;
    /**
     * Requested playback range set by parseUrl; null when the key is missing or its value is zero
     * or less. seek offsets are counted from startTime.
     */
    private ABS_TIME startTime = null;
    private ABS_TIME endTime = null;

    /**
     * Base address for playback: the part of the URI before the first |& sequence.
     */
    private String url = "";
    private String deviceName = "";
    private String devicePassword = "";
    /**
     * SDK engine handle; -1 means no session is open, and every control method checks for it.
     */
    private int rtspHandle = -1;
    private int state = STATE_PLAYBACK_IDLE;
    /**
     * Only ever 0 or 100: set to 100 by SDK event 256 and reset to 0 by playbackStop.
     */
    private int progress = 0;
    private File recordFile = null;
    /**
     * Copy of the most recent type 1 header chunk, written first into each new recording.
     */
    private ByteBuffer pendingBuffer = null;
    /**
     * Recording stream, opened lazily and shared by writeRecordFile and writeStreamToFile.
     */
    private FileOutputStream outputStream = null;
    private RtspClient rtspClient = null;
    private boolean recording = false;
    private PlaybackListener listener = null;

    RtspPlaybackEngine() {
    }

    /**
     * Fetches the SDK singleton; each start path calls this first. Code 1000 is the one every
     * method uses when rtspClient is null.
     */
    private void initialize() throws PNetSDKException {
        rtspClient = RtspClient.getInstance();
        if (rtspClient == null) {
            throw new PNetSDKException("initialize() RtspClinet is null!", 1000);
        }
    }

    /**
     * Builds filePath + separator + fileName and creates the file if absent. An existing file is
     * reused, but the FileOutputStream opened later truncates it. Empty or null parts return false
     * without touching recordFile.
     */
    private boolean createRecordFile(String filePath, String fileName) {
        if (null == filePath || filePath.equals("") ||
                null == fileName || fileName.equals("")) {
            return false;
        }

        File file = null;
        try {
            file = new File(filePath + File.separator + fileName);

            if (null != file && !file.exists())
                file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            recordFile = null;
            return false;
        }
        recordFile = file;
        return true;
    }

    /**
     * Opens the stream on the given file and writes the saved header as the recording's first
     * bytes. The header buffer is allocated to exactly the chunk length, so array() holds only
     * header bytes. Returns false when no header has arrived yet; on a write failure it also
     * closes the stream and drops the header.
     */
    private boolean writeRecordFile(File file) {
        if (file == null || pendingBuffer == null)
            return false;

        byte[] byteArray = pendingBuffer.array();

        if (null == byteArray) {
            pendingBuffer = null;
            return false;
        }

        try {
            if (null == outputStream) {
                outputStream = new FileOutputStream(file);
            }
            outputStream.write(byteArray, 0, byteArray.length);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (null != outputStream) outputStream.close();
            } catch (IOException ignored) {
            }
            outputStream = null;
            pendingBuffer = null;
            return false;
        }

        return true;
    }

    /**
     * Removes a recording file whose header could not be written; only startRecord calls this.
     */
    private void deleteRecordFile() {
        try {
            if (null == recordFile)
                return;

            recordFile.delete();
            recordFile = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block clears both stream and file, so the next startRecord starts fresh even if
     * close fails. With no open stream it returns early and leaves recordFile set.
     */
    private void closeRecordStream() {
        if (null == outputStream)
            return;

        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            outputStream = null;
            recordFile = null;
        }
    }

    /**
     * Opens a live session on the whole URI string, registering this object as the SDK callback.
     */
    private void startRtspEngine(Uri uri) throws PNetSDKException {
        if (uri == null) {
            throw new PNetSDKException("PNetSDKEngine start failed!",
                    1001);
        }

        if (null == rtspClient)
            throw new PNetSDKException("startRtspEngine() RtspClient is null!",
                    1000);

        rtspHandle = rtspClient.createRtspClientEngine(this, 3);

        if (-1 == rtspHandle)
            throw new PNetSDKException("RtspClient createRtspClientEngine failed!",
                    rtspClient.getLastError());

        boolean bFlag = rtspClient.startRtspProc(rtspHandle, uri.toString());

        // The error code is read before releasing the handle so the exception reports the start
        // failure; the handle is then freed and reset to -1 so later calls see no session.
        if (!bFlag) {
            int lastError = rtspClient.getLastError();
            rtspClient.releaseRtspClientEngineer(rtspHandle);
            rtspHandle = -1;
            throw new PNetSDKException("RtspClient startRtspProc failed!",
                    lastError);
        }

        state = STATE_LIVE_START;
    }

    /**
     * Stops and releases the live session. Throws 1003 when no handle is open, so a second call in
     * a row throws.
     */
    private void stopRtspEngine() throws PNetSDKException {
        if (null == rtspClient) {
            throw new PNetSDKException("stopRtspEngine() RtspClient is null!",
                    1000);
        }
        if (-1 == rtspHandle)
            throw new PNetSDKException("stopRtspEngine() RtspClient is null!",
                    1003);

        rtspClient.stopRtspProc(rtspHandle);
        rtspClient.releaseRtspClientEngineer(rtspHandle);
        rtspHandle = -1;

        state = STATE_LIVE_STOP;
    }

    /**
     * Opens a time-ranged playback session with the stored URL and credentials. The range comes
     * from the arguments, which lets seek pass a shifted start while keeping endTime. Any missing
     * value throws 1002 before a handle is created.
     */
    private void startRtspEnginePlayback(ABS_TIME startTime, ABS_TIME endTime) throws PNetSDKException {
        if (url == null || url.equals("") ||
                deviceName == null || deviceName.equals("") ||
                devicePassword == null || devicePassword.equals("") ||
                startTime == null || endTime == null) {
            throw new PNetSDKException("startNetSDKPlayback() failed!",
                    1002);
        }

        if (null == rtspClient)
            throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!",
                    1000);

        rtspHandle = rtspClient.createRtspClientEngine(this, 3);

        // Unlike startRtspEngine, a failed engine creation here reports 1003 rather than the SDK's
        // last error.
        if (-1 == rtspHandle)
            throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!",
                    1003);

        LogUtil.log(LOG_TAG, "startRtspEngineForPlayback(), mUrl:" + url);
        LogUtil.log(LOG_TAG, "startRtspEngineForPlayback(), mDeviceName:" + deviceName);
        LogUtil.log(LOG_TAG, "startRtspEngineForPlayback(), mDevicePassword:" + "******");

        boolean bFlag = rtspClient.playbackByTime(rtspHandle, url, deviceName, devicePassword, startTime, endTime);

        if (!bFlag) {
            int lastError = rtspClient.getLastError();
            rtspClient.releaseRtspClientEngineer(rtspHandle);
            rtspHandle = -1;
            throw new PNetSDKException("RtspClient startRtspEnginePlayback failed!",
                    lastError);
        }

        state = STATE_PLAYBACK_START;
    }

    /**
     * Besides releasing the handle, this resets progress to 0 and returns state to
     * STATE_PLAYBACK_IDLE.
     */
    private void playbackStop() throws PNetSDKException {
        if (null == rtspClient) {
            throw new PNetSDKException("playbackStop() RtspClient is null!",
                    1000);
        }
        if (-1 == rtspHandle)
            throw new PNetSDKException("playbackStop() RtspClient is null!",
                    1003);

        rtspClient.stopRtspProc(rtspHandle);
        rtspClient.releaseRtspClientEngineer(rtspHandle);
        rtspHandle = -1;
        progress = 0;

        state = STATE_PLAYBACK_IDLE;
    }

    /**
     * A missing key yields "0", which timeFromMillis turns into null. A non-numeric value throws
     * NumberFormatException, which parseUrl catches and reports as a parse failure.
     */
    private ABS_TIME parseTime(String uri, String key) {
        String timeStr = parseParam(uri, key);
        String defaultTime = timeStr.equals("") ? "0" : timeStr;
        long offset = Long.valueOf(defaultTime).longValue();
        return timeFromMillis(offset);
    }

    /**
     * Converts epoch milliseconds into local date and time fields at whole-second precision;
     * Calendar months are zero-based, hence the +1. Zero or negative input gives null, which makes
     * startRtspEnginePlayback throw 1002.
     */
    private ABS_TIME timeFromMillis(long offset) {
        if (offset <= 0) return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(offset);

        ABS_TIME time = new ABS_TIME();

        time.setYear(calendar.get(Calendar.YEAR));
        time.setMonth(calendar.get(Calendar.MONTH) + 1);
        time.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        time.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        time.setMinute(calendar.get(Calendar.MINUTE));
        time.setSecond(calendar.get(Calendar.SECOND));

        return time;
    }

    /**
     * Rebuilds startTime as epoch milliseconds and adds the offset in milliseconds, so offsets
     * count from the parsed start, not the current position. Example: startTime 10:00:00 with
     * offset 90000 gives 10:01:30. startTime must be non-null.
     */
    private ABS_TIME timeAfterOffset(long offset) {
        long result = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, startTime.getYear());
        // Undoes the +1 that timeFromMillis applies to the month.
        calendar.set(Calendar.MONTH, startTime.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, startTime.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, startTime.getHour());
        calendar.set(Calendar.MINUTE, startTime.getMinute());
        calendar.set(Calendar.SECOND, startTime.getSecond());
        result = calendar.getTimeInMillis();

        return timeFromMillis(result + offset);
    }

    /**
     * Keys match regardless of case, and values keep their original case. Segments are split on
     * &, ;, / or |. The last segment matching key= with a non-empty value wins, and "" is returned
     * when none matches.
     */
    private String parseParam(String srcString, String key) {
        String strValue = "";
        if (null == srcString || null == key ||
                srcString.length() == 0 || key.length() == 0) {
            return "";
        }

        srcString = srcString.replaceAll("//s+", "");
        String[] segments = srcString.split("[&;/|]");

        for (String value : segments) {
            // The key goes into the pattern as given, and ^ anchors it to the segment start, so
            // "xdevicename=cam" does not match; .+ needs at least one value character.
            Pattern pKey = Pattern.compile("^" + key + "=.+", Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pKey.matcher(value);

            if (matcher.find()) {
                String tempStr = matcher.group();
                // Drops the key and the = sign, keeping the rest of the segment.
                strValue = matcher.group().substring(key.length() + 1, tempStr.length());
            }
        }

        return strValue;
    }

    private boolean parseUrl(String url) {
        if (url == null || url.equals(""))
            return false;

        try {
            String[] segments = url.split("\\|&");

            if (null == segments || segments.length == 0 ||
                    segments[0].equals(""))
                return false;

            this.url = segments[0];
            startTime = parseTime(url, startTimeKey);
            endTime = parseTime(url, endTimeKey);
            deviceName = parseParam(url, deviceNameKey);
            devicePassword = parseParam(url, devicePasswordKey);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Synchronized with startRecord and stopRecord, so a chunk is never written while they open or
     * close the stream. Empty chunks and types other than 1 and 2 are ignored.
     */
    private synchronized void handleStreamData(int dateType, byte[] byData, int datLength) {
        if (null == byData || datLength == 0)
            return;
        // type 1: stream header, kept for the start of a recording
        if (dateType == 1) {
            // Each header replaces the previous one, so a recording started later begins with the
            // latest header.
            pendingBuffer = ByteBuffer.allocate(datLength);
            for (int i = 0; i < datLength; i++) {
                pendingBuffer.put(byData[i]);
            }
        // type 2: media data, written while recording
        } else if (dateType == 2) {
            // A failed write ends the recording and closes the file instead of retrying on the
            // next chunk.
            if (recording && !writeStreamToFile(byData, datLength)) {
                stopRecord();
            }
        }
    }

    /**
     * Appends one media chunk through the stream writeRecordFile opened. With no file or an empty
     * chunk it returns false, which handleStreamData treats as a failed write.
     */
    private boolean writeStreamToFile(byte[] data, final int length) {
        if (data == null || length <= 0 || recordFile == null)
            return false;

        try {
            if (null == outputStream) {
                outputStream = new FileOutputStream(recordFile);
            }
            outputStream.write(data, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Uri dataSource) throws PNetSDKException {
        LogUtil.log(LOG_TAG, "liveStart(), uri:" + dataSource);

        initialize();

        startRtspEngine(dataSource);
    }

    /**
     * Errors, such as no open handle, are printed and swallowed so callers need no handler.
     */
    @Override
    public void stopEngine() {
        try {
            stopRtspEngine();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPlayback(Uri dataSource) throws PNetSDKException {
        if (null == dataSource) {
            throw new PNetSDKException("PNetSDKEngine start failed!",
                    1001);
        }

        LogUtil.log(LOG_TAG, "playbackStart(), host:" + dataSource.getHost());

        initialize();

        if (!parseUrl(dataSource.toString())) {
            throw new PNetSDKException("initialize(url) parse failed!",
                    1002);
        }

        startRtspEnginePlayback(startTime, endTime);
    }

    /**
     * Same swallowing as stopEngine, for playback sessions.
     */
    @Override
    public void stop() {
        try {
            playbackStop();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() throws PNetSDKException {
        if (null == rtspClient) {
            throw new PNetSDKException("playbackResume() RtspClient is null!",
                    1000);
        }
        if (-1 == rtspHandle)
            throw new PNetSDKException("playbackResume() RtspClient is null!",
                    1003);
        if (!rtspClient.resume(rtspHandle))
            throw new PNetSDKException("RtspClient resume failed!",
                    rtspClient.getLastError());
    }

    @Override
    public void pause() throws PNetSDKException {
        if (null == rtspClient) {
            throw new PNetSDKException("playbackPause() RtspClient is null!",
                    1000);
        }
        if (-1 == rtspHandle)
            throw new PNetSDKException("playbackPause() RtspClient is null!",
                    1003);
        if (!rtspClient.pause(rtspHandle))
            throw new PNetSDKException("RtspClient pause failed!",
                    rtspClient.getLastError());
    }

    @Override
    public void fastForward() throws PNetSDKException {
        if (null == rtspClient) {
            throw new PNetSDKException("playbackFast() RtspClient is null!",
                    1000);
        }
        if (-1 == rtspHandle)
            throw new PNetSDKException("playbackFast() RtspClient is null!",
                    1003);
        if (!rtspClient.playbackFast(rtspHandle))
            throw new PNetSDKException("RtspClient playbackFast failed!",
                    rtspClient.getLastError());
    }

    @Override
    public void slow() throws PNetSDKException {
        if (null == rtspClient) {
            throw new PNetSDKException("playbackSlow() RtspClient is null!",
                    1000);
        }
        if (-1 == rtspHandle)
            throw new PNetSDKException("playbackSlow() RtspClient is null!",
                    1003);
        if (!rtspClient.playbackSlow(rtspHandle))
            throw new PNetSDKException("RtspClient playbackSlow failed!",
                    rtspClient.getLastError());
    }

    @Override
    public void seek(long time) throws PNetSDKException {
        LogUtil.log(LOG_TAG, "playbackLocate()");

        if (state == STATE_PLAYBACK_START) {
            LogUtil.log(LOG_TAG, "playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
            playbackStop();
        }

        ABS_TIME time_ = timeAfterOffset(time);

        startRtspEnginePlayback(time_, endTime);

        state = STATE_PLAYBACK_START;
    }

    @Override
    public void seekWithUri(long time, Uri uri) throws PNetSDKException {
        LogUtil.log(LOG_TAG, "playbackLocate()");

        if (state == STATE_PLAYBACK_START) {
            LogUtil.log(LOG_TAG, "playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
            playbackStop();
        } else if (state == STATE_LIVE_START) {
            stopRtspEngine();
        }

        if (!parseUrl(uri.toString()) || startTime == null) {
            throw new PNetSDKException("initialize(url) parse failed!",
                    1002);
        }

        ABS_TIME time_ = timeAfterOffset(time);

        startRtspEnginePlayback(time_, endTime);

        state = STATE_PLAYBACK_START;
    }

    @Override
    public synchronized boolean startRecord(String filePath, String fileName) {
        if (!(state == STATE_LIVE_START || state == STATE_PLAYBACK_START))
            return false;
        stopRecord();
        if (!createRecordFile(filePath, fileName))
            return false;
        if (!writeRecordFile(recordFile)) {
            deleteRecordFile();
            return false;
        }
        recording = true;
        return true;
    }

    @Override
    public synchronized void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        closeRecordStream();
    }

    @Override
    public int getProgress() throws PNetSDKException {
        return progress;
    }

    @Override
    public void onData(int handle, int dateType, byte[] byData, int datLength, int width, int height, int reserved) {
        if (listener != null) {
            listener.onStreamDataWithLength(dateType, byData, datLength);
        }

        handleStreamData(dateType, byData, datLength);
    }

    @Override
    public void onMessage(int handle, int eventType, int mediaType, int errorCode, int reserved) {

        switch (eventType) {
            // playback finished
            case 256:
                progress = 100;
                Log.e(RtspPlaybackEngine.class.getSimpleName(), " PLAYBACK_FINISH! " + progress);
                break;
            // connection exception
            case 258:
                if (listener != null) {
                    listener.onStreamData(eventType, mediaType, null);
                }
                Log.e(RtspPlaybackEngine.class.getSimpleName(), " RTSPCLIENT_MSG_CONNECTION_EXCEPTION 258");
                break;
            default:
                if (listener != null) {
                    listener.onStreamData(eventType, mediaType, null);
                }
                Log.e(RtspPlaybackEngine.class.getSimpleName(), " PLAYBACK_FINISH! " + progress);
                break;
        }
    }
}
