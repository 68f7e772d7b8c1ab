/*
 * Wraps the HCNetSDK device library as a PlaybackControl: live view through start, recorded
 * playback by time range through startPlayback, playback speed, pause and seek control, and
 * recording of the received stream into a file. Parameters come from a URI whose pieces (userid,
 * channelno, streamtype, starttime, endtime) are parsed into fields, so each parse must come
 * before the open that uses them. The SDK hands stream blocks to the callbacks a and b, which pass
 * each block to the listener and then to handleHeaderData. That method caches a type-1 block as
 * the header and writes later blocks only while recording. startRecord needs that cached header
 * and an opened or playing state, and uses one header byte to choose between feeding a
 * StreamConvert instance and writing raw bytes through a FileOutputStream.
 */
package app.playback;

import android.net.Uri;

import app.util.LogUtil;
import com.dalsabex.streamconvert.StreamConvert;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import com.mobile.exception.DNetSDKException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DNetSDK取流引擎
 */

final class DNetSDKEngine implements PlaybackControl, RealPlayCallBack,
        PlaybackCallBack {
    private final String TAG = DNetSDKEngine.class.getSimpleName();
    private final String userIdKey = "userid";
    private final String channelNoKey = "channelno";
    private final String streamTypeKey = "streamtype";
    private final String startTimeKey = "starttime";
    private final String endTimeKey = "endtime";
    /**
     * Both mean "no handle"; the check and stop methods compare against a literal -1, which is the
     * same value.
     */
    private final int invalidId = -1;
    private final int invalidHandle = -1;
    private final int errorCode = 31;
    private final int stateOpened = 1;
    private final int statePaused = 2;
    private final int statePlaying = 3;
    private final int stateStopped = 4;
    /**
     * Idle shares the stopped value, so a new engine and one whose playback was stopped are the
     * same to startRecord, which rejects both.
     */
    private final int stateIdle = stateStopped;
    /**
     * userId, channelNo, streamType, startTime and endTime are filled by the parse methods, and a
     * missing parameter leaves 0.
     */
    private int userId = 0;
    private int channelNo = 0;
    private int streamType = 0;
    private int realPlayId = invalidId;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * True from a successful startRecord until stopRecord; handleHeaderData writes non-header
     * blocks only while it is set.
     */
    private boolean playing = false;
    private int playbackId = invalidId;
    /**
     * Set to opened by startRealPlay, to paused by stopRealPlay, to playing by startPlaybackByTime
     * and to stopped by stopPlayback.
     */
    private int state = stateIdle;
    private HCNetSDK netSdk = null;
    private StreamConvert streamConverter = null;
    /**
     * StreamConvert handle, valid only while a converter-path recording is open.
     */
    private int converterId = invalidId;
    /**
     * Chosen again by each openOutput call; closeOutput and writeData branch on it.
     */
    private boolean needsConversion = false;
    private File outputFile = null;
    private FileOutputStream outputStream = null;
    /**
     * Holds the latest type-1 block and is replaced by each new one; openOutput refuses to record
     * without it.
     */
    private ByteBuffer headerBuffer = null;
    private PlaybackListener dataCallback = null;

    DNetSDKEngine() {
    }

    private String getUrlParam(String url, String paramName) {
        String value = "";
        if (null != url && null != paramName && 0 != url.length()
                && 0 != paramName.length()) {
            url = url.toLowerCase();
            url = url.replaceAll("//s+", "");
            String[] paramString = url.split("[&;/|?]");

            for (String string : paramString) {
                LogUtil.debug(DNetSDKEngine.class.getSimpleName(), "tempString1: "
                        + string);
                // ".+" needs at least one character after '=', so "userid=" alone does not match
                // and the value stays "".
                Pattern p = Pattern.compile("^" + paramName + "=.+", 40);
                Matcher m = p.matcher(string);
                if (m.find()) {
                    LogUtil.debug(DNetSDKEngine.class.getSimpleName(),
                            "tempString2: " + m.group());
                    value = m.group();
                    // Drops the name and the '='. A later matching piece overwrites an earlier
                    // one.
                    value = m.group().substring(paramName.length() + 1,
                            value.length());
                }
            }
        }

        return value;
    }

    /**
     * Turns an offset relative to the parsed starttime into an absolute time in the same unit.
     * Example: startTime 1,000,000 plus 30,000 gives 1,030,000.
     */
    private long addStartTime(long time) {
        return (startTime + time);
    }

    /**
     * Throws with code 1000 when initSdk has not run or failed; every SDK call goes through this
     * first.
     */
    private void checkNetSdk() throws DNetSDKException {
        if (null == netSdk) {
            throw new DNetSDKException("HcNetSDK handle failed!",
                    1000);
        }
    }

    /**
     * Fails with code 1000 when no playback handle is open, that is before startPlaybackByTime
     * succeeds or after stopPlayback.
     */
    private void checkPlayId() throws DNetSDKException {
        if (-1 == playbackId) {
            throw new DNetSDKException("HcNetSDK PlayId Error!",
                    1000);
        }
    }

    private void checkRealPlayId() throws DNetSDKException {
        if (-1 == realPlayId) {
            throw new DNetSDKException("HcNetSDK PlayId Error!",
                    1000);
        }
    }

    /**
     * Fetches the SDK and StreamConvert singletons. Both start paths call it before parsing, so it
     * runs again on every start.
     */
    private void initSdk() throws DNetSDKException {
        netSdk = HCNetSDK.getInstance();
        if (null == netSdk) {
            throw new DNetSDKException(
                    "initialize() get HcNetSDK instance failed!",
                    1000);
        }

        netSdk.NET_DVR_SetLogToFile(3, null, true);

        streamConverter = StreamConvert.getInstance();
        // Unlike the SDK case, this exception carries no error code.
        if (null == streamConverter) {
            throw new DNetSDKException(
                    "initialize() get StreamConvert instance failed!");
        }
    }

    /**
     * Removes a file that createOutputFile made when openOutput then fails, and clears the
     * reference.
     */
    private void deleteOutputFile() {
        try {
            if (null == outputFile) {
                return;
            }
            outputFile.delete();
            outputFile = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens live view on the parsed user and channel and registers this engine as the
     * RealPlayCallBack, so blocks arrive through one of the callback methods below.
     */
    private void startRealPlay() throws DNetSDKException {
        if (null == netSdk) {
            throw new DNetSDKException("HcNetSDK handle failed!",
                    1000);
        }
        NET_DVR_CLIENTINFO netClientInfo = new NET_DVR_CLIENTINFO();

        netClientInfo.lChannel = channelNo;
        // Puts streamType into bit 31: 0 gives lLinkMode 0, and 1 sets only the top (sign) bit.
        netClientInfo.lLinkMode = streamType << 31;
        netClientInfo.sMultiCastIP = null;

        realPlayId = netSdk.NET_DVR_RealPlay_V30(userId, netClientInfo, this,
                true);
        // On a negative handle the state stays unchanged and the SDK's last error becomes the
        // exception code.
        if (realPlayId < 0) {
            throw new DNetSDKException("mHcNetSDK Net_DVR_RealPlay failed!",
                    netSdk.NET_DVR_GetLastError());
        }

        state = stateOpened;
    }

    /**
     * Throws when there is no SDK or no live handle. A failing stop call is only logged, and the
     * handle and state are reset anyway. The paused state it leaves makes startRecord return
     * false.
     */
    private void stopRealPlay() throws DNetSDKException {
        checkNetSdk();

        checkRealPlayId();

        if (!netSdk.NET_DVR_StopRealPlay(realPlayId)) {
            LogUtil.debug(TAG, "mHcNetSDK NET_DVR_StopRealPlay failed!ErrorCode: "
                    + netSdk.NET_DVR_GetLastError());
        }
        realPlayId = -1;
        state = statePaused;
    }

    /**
     * Same pattern as stopRealPlay for the playback handle; the resulting stopped state also makes
     * startRecord return false.
     */
    private void stopPlayback() throws DNetSDKException {
        checkNetSdk();

        checkPlayId();

        if (!netSdk.NET_DVR_StopPlayBack(playbackId)) {
            LogUtil.debug(TAG, "mHcNetSDK NET_DVR_StopPlayBack failed!ErrorCode: "
                    + netSdk.NET_DVR_GetLastError());
        }

        playbackId = -1;
        state = stateStopped;
    }

    /**
     * Branches on the needsConversion value chosen by the last openOutput. The converter path
     * stops and releases the handle; the raw path flushes and closes the stream. Only the raw path
     * clears outputStream and outputFile.
     */
    private void closeOutput() {
        if (needsConversion) {

            if ((invalidId != converterId) && (null != streamConverter)) {
                streamConverter.Stop(converterId);

                streamConverter.Release(converterId);

                converterId = -1;
            }
        } else {
            try {
                if (null != outputStream) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                outputStream = null;
                outputFile = null;
            }
        }
    }

    /**
     * slow, pause, resume and fastForward each need an open playback handle, send one control code
     * through NET_DVR_PlayBackControl_V40, and throw with the SDK's last error when it returns
     * false.
     */
    @Override
    public void slow() throws DNetSDKException {
        checkNetSdk();
        checkPlayId();
        if (!netSdk.NET_DVR_PlayBackControl_V40(playbackId,
                HCNetSDK.NET_DVR_PLAYSLOW, null, 0, null)) {
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Slow failed!",
                    netSdk.NET_DVR_GetLastError());
        }

    }

    /**
     * Does not check the playback handle. VodPlayer compares the result with 100 to tell that all
     * data has been fetched.
     */
    @Override
    public int getProgress() throws DNetSDKException {
        checkNetSdk();
        return netSdk.NET_DVR_GetPlayBackPos(playbackId);
    }

    @Override
    public void pause() throws DNetSDKException {
        checkNetSdk();
        checkPlayId();
        if (!netSdk.NET_DVR_PlayBackControl_V40(playbackId,
                HCNetSDK.NET_DVR_PLAYPAUSE, null, 0, null)) {
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Pause failed!",
                    netSdk.NET_DVR_GetLastError());
        }

    }

    @Override
    public void resume() throws DNetSDKException {
        checkNetSdk();
        checkPlayId();
        if (!netSdk.NET_DVR_PlayBackControl_V40(playbackId,
                HCNetSDK.NET_DVR_PLAYRESTART, null, 0, null)) {
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Resume failed!",
                    netSdk.NET_DVR_GetLastError());
        }

    }

    @Override
    public void fastForward() throws DNetSDKException {
        checkNetSdk();
        checkPlayId();
        if (!netSdk.NET_DVR_PlayBackControl_V40(playbackId,
                HCNetSDK.NET_DVR_PLAYFAST, null, 0, null)) {
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Fast failed!",
                    netSdk.NET_DVR_GetLastError());
        }

    }

    /**
     * Ends live view only. Failures such as no SDK or no live handle are printed and swallowed.
     */
    @Override
    public void stopEngine() {
        try {
            stopRealPlay();
        } catch (DNetSDKException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void stopRecord() {
        if (!playing) {
            return;
        }

        playing = false;

        closeOutput();
    }

    @Override
    public synchronized boolean startRecord(String outputDir, String outputFileName) {
        if ((stateOpened != state) && (statePlaying != state)) {
            return false;
        }

        if (playing) {
            stopRecord();
        }

        boolean isCreated = createOutputFile(outputDir, outputFileName);
        if (!isCreated) {
            return false;
        }

        boolean isOpened = openOutput(outputFile);

        if (!isOpened) {
            deleteOutputFile();
            return false;
        }

        playing = true;
        return true;
    }

    private void startPlaybackByTime(long startTime, long endTime)
            throws DNetSDKException {

        checkNetSdk();

        // Both times must be positive and start must be before end; otherwise the code is 1003.
        // Example: start 5,000 and end 5,000 is rejected.
        if ((0 >= startTime) || (0 >= endTime) || (startTime >= endTime)) {
            throw new DNetSDKException("StartTime and endTime error! StartTime: " + startTime + "EndTime: " + endTime, 1003);
        }

        NET_DVR_TIME startNetSDKTime = toNetSdkTime(startTime);
        NET_DVR_TIME endNetSDKTime = toNetSdkTime(endTime);
        if ((null == startNetSDKTime) || (null == endNetSDKTime)) {
            throw new DNetSDKException("startNetSDKForPlayback() StartTime and endTime error! ", 1003);
        }

        // A result of -1 counts as failure. The handle is kept for the callback and start calls
        // that follow.
        playbackId = netSdk.NET_DVR_PlayBackByTime(userId, channelNo,
                startNetSDKTime, endNetSDKTime);

        if (invalidId == playbackId) {
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_PlayBackByTime failed!",
                    netSdk.NET_DVR_GetLastError());
        }

        // The data callback is attached before NET_DVR_PLAYSTART is sent. If either call fails,
        // the playback handle is stopped and playbackId cleared.
        if (!netSdk.NET_DVR_SetPlayDataCallBack(playbackId, this)) {
            int lastError = netSdk.NET_DVR_GetLastError();
            netSdk.NET_DVR_StopPlayBack(playbackId);
            playbackId = invalidId;
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_SetPlayDataCallBack failed!",
                    lastError);
        }

        if (!netSdk.NET_DVR_PlayBackControl_V40(playbackId,
                HCNetSDK.NET_DVR_PLAYSTART, null, 0, null)) {
            int lastError = netSdk.NET_DVR_GetLastError();
            netSdk.NET_DVR_StopPlayBack(playbackId);
            playbackId = invalidId;
            throw new DNetSDKException(
                    "mHcNetSDK  NET_DVR_PlayBackControl_V40 failed!",
                    lastError);
        }

        // Reached only after both the callback and the start command succeed.
        state = statePlaying;

    }

    @Override
    public void setListener(PlaybackListener listener) {
        // A null argument is logged and leaves the current listener in place.
        if (null == listener) {
            LogUtil.debug(TAG,
                    "setDataAndMessageListener() failed: DataAndMessageCallback is null!");

            return;
        }

        dataCallback = listener;
    }

    @Override
    public void start(Uri uri) throws DNetSDKException {
        // A null uri fails with 1001 and a parse failure with 1002. The SDK is initialized before
        // parsing, and live view opens last.
        if (null == uri) {
            throw new DNetSDKException("DNetSDKEngine start failed!",
                    1001);
        }

        initSdk();

        if (!parseRealPlayUrl(uri.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!",
                    1002);
        }

        startRealPlay();

    }

    @Override
    public void startPlayback(Uri uri) throws DNetSDKException {
        // Parses user, channel and the time range, then opens playback of that range.
        initSdk();

        if (!parsePlaybackUrl(uri.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!",
                    1002);
        }
        startPlaybackByTime(startTime, endTime);

    }

    private boolean parseRealPlayUrl(String url) {
        // Strips spaces before lookup. A missing parameter becomes 0. A non-numeric value makes
        // valueOf throw, so the method returns false, and fields parsed before the failure keep
        // their new values. Example: "userid=7&channelno=ab" sets userId to 7 and then returns
        // false.
        String convertedUrl = url.replaceAll(" ", "");

        try {
            String userIdString = getUrlParam(convertedUrl, userIdKey);
            if (userIdString.equals("")) {
                userId = 0;
            } else {
                userId = Integer.valueOf(userIdString);
            }

            String channelNoString = getUrlParam(convertedUrl, channelNoKey);
            if (channelNoString.equals("")) {
                channelNo = 0;
            } else {
                channelNo = Integer.valueOf(channelNoString);
            }

            String streamTypeString = getUrlParam(convertedUrl, streamTypeKey);
            if (streamTypeString.equals("")) {
                streamType = 0;
            } else {
                streamType = Integer.valueOf(streamTypeString);
            }

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    private boolean parsePlaybackUrl(String url) {
        // Same as parseRealPlayUrl, but it reads start and end times as long and leaves streamType
        // unchanged.
        String convertedUrl = url.replaceAll(" ", "");

        try {
            String userIdString = getUrlParam(convertedUrl, userIdKey);
            if (userIdString.equals("")) {
                userId = 0;
            } else {
                userId = Integer.valueOf(userIdString);
            }

            String channelNoString = getUrlParam(convertedUrl, channelNoKey);
            if (channelNoString.equals("")) {
                channelNo = 0;
            } else {
                channelNo = Integer.valueOf(channelNoString);
            }

            String startTimeString = getUrlParam(convertedUrl, startTimeKey);
            if (startTimeString.equals("")) {
                startTime = 0;
            } else {
                startTime = Long.valueOf(startTimeString);
            }

            String endTimeString = getUrlParam(convertedUrl, endTimeKey);
            if (endTimeString.equals("")) {
                endTime = 0;
            } else {
                endTime = Long.valueOf(endTimeString);
            }

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    private NET_DVR_TIME toNetSdkTime(long playbackTimepoint) {

        // A non-positive time returns null, and startPlaybackByTime reports that as error 1003.
        // Otherwise the epoch milliseconds are split into calendar fields in the default time
        // zone.
        if (playbackTimepoint <= 0) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(playbackTimepoint);

        NET_DVR_TIME netSdkTime = new NET_DVR_TIME();

        netSdkTime.dwYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0 and the SDK field from 1, so January is 0 + 1 = 1.
        netSdkTime.dwMonth = calendar.get(Calendar.MONTH) + 1;
        netSdkTime.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
        netSdkTime.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        netSdkTime.dwMinute = calendar.get(Calendar.MINUTE);
        netSdkTime.dwSecond = calendar.get(Calendar.SECOND);
        return netSdkTime;
    }

    @Override
    public void stop() {
        try {
            stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs year, month, day and hour as four big-endian 32-bit values into bytes 0 to 15 of a
     * 24-byte array; bytes 16 to 23 stay zero. Example: month 12 becomes 00 00 00 0C. A
     * non-positive input makes toNetSdkTime return null, and the first field read then throws
     * NullPointerException.
     */
    private byte[] toTimeBytes(long milliSeconds) {

        NET_DVR_TIME netSdkTime = toNetSdkTime(milliSeconds);
        byte[] timeBytes = new byte[24];
        timeBytes[0] = (byte) ((netSdkTime.dwYear >> 24) & 0xFF);
        timeBytes[1] = (byte) ((netSdkTime.dwYear >> 16) & 0xFF);
        timeBytes[2] = (byte) ((netSdkTime.dwYear >> 8) & 0xFF);
        timeBytes[3] = (byte) (netSdkTime.dwYear & 0xFF);

        timeBytes[4] = (byte) ((netSdkTime.dwMonth >> 24) & 0xFF);
        timeBytes[5] = (byte) ((netSdkTime.dwMonth >> 16) & 0xFF);
        timeBytes[6] = (byte) ((netSdkTime.dwMonth >> 8) & 0xFF);
        timeBytes[7] = (byte) (netSdkTime.dwMonth & 0xFF);

        timeBytes[8] = (byte) ((netSdkTime.dwDay >> 24) & 0xFF);
        timeBytes[9] = (byte) ((netSdkTime.dwDay >> 16) & 0xFF);
        timeBytes[10] = (byte) ((netSdkTime.dwDay >> 8) & 0xFF);
        timeBytes[11] = (byte) (netSdkTime.dwDay & 0xFF);

        timeBytes[12] = (byte) ((netSdkTime.dwHour >> 24) & 0xFF);
        timeBytes[13] = (byte) ((netSdkTime.dwHour >> 16) & 0xFF);
        timeBytes[14] = (byte) ((netSdkTime.dwHour >> 8) & 0xFF);
        timeBytes[15] = (byte) (netSdkTime.dwHour & 0xFF);

        return timeBytes;
    }

    @Override
    public void seek(long playbackTimePoint) throws DNetSDKException {
        if (statePlaying == state) {
            stop();
        }
        startPlaybackByTime(addStartTime(playbackTimePoint), endTime);
    }

    @Override
    public void seekWithUri(long playbackTimePoint, Uri uri)
            throws DNetSDKException {
        if (statePlaying == state) {
            stop();
        }
        if (parsePlaybackUrl(uri.toString())) {
            startPlaybackByTime(addStartTime(playbackTimePoint), endTime);
        } else {
            throw new DNetSDKException("initialize(url) parse failed!",
                    1002);
        }
    }

    private boolean createOutputFile(String Dir, String fileName) {
        // An existing file is reused, not recreated. A missing directory makes createNewFile throw
        // IOException, which gives false and a null outputFile.
        if ((null == Dir) || Dir.equals("") || null == fileName || fileName.equals("")) {
            return false;
        }

        try {
            String newFilePath = Dir + File.separator + fileName;
            outputFile = new File(newFilePath);
            if (null != outputFile && !outputFile.exists()) {
                outputFile.createNewFile();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            outputFile = null;

            return false;
        }

    }

    private boolean openOutput(File videoFile) {

        // Both a file and a cached header are required.
        if ((null == videoFile) || (null == headerBuffer)) {
            return false;
        }

        byte[] headerBytes = headerBuffer.array();
        if (null == headerBytes || 0 == headerBytes.length) {
            // An empty header is discarded, so the next recording waits for a new type-1 block.
            headerBuffer = null;
            return false;
        }
        // The header decides the path once per recording; every later block follows the same path.
        needsConversion = isPsStream(headerBytes);

        if (needsConversion) {
            if (null == streamConverter) {
                return false;
            }

            converterId = streamConverter.Create(headerBytes,
                    headerBytes.length, 2);
            if (-1 == converterId) {
                return false;
            }

            // On a start failure the converter is released so no handle is left behind.
            if (!streamConverter.Start(converterId, null,
                    videoFile.getAbsolutePath())) {
                streamConverter.Release(converterId);
                converterId = -1;
                return false;
            }

        } else {
            try {
                if (null == outputStream) {
                    outputStream = new FileOutputStream(videoFile);
                }
                // The raw file starts with the header bytes, and writeData appends the stream
                // after it.
                outputStream.write(headerBytes, 0, headerBytes.length);
            } catch (Exception e) {
                e.printStackTrace();
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                outputStream = null;
                // On a write error the cached header is dropped as well.
                headerBuffer = null;

                return false;
            }

        }

        return true;
    }

    private boolean isPsStream(byte[] headerBytes) {

        // Reads index 8, so a header shorter than 9 bytes throws ArrayIndexOutOfBoundsException.
        return ((headerBytes[8] == 0x04) ? true : false);
    }

    /**
     * SDK码流数据回调
     */
    public void a(int realPlayHandle, int dataType,
                  byte[] dataBuffer, int length) {
        // Every block, headers included, goes to the listener before the header and recording
        // logic sees it.
        if (null != dataCallback) {
            dataCallback.onStreamDataWithLength(dataType, dataBuffer, length);
        }
        handleHeaderData(dataType, dataBuffer, length);
    }

    private synchronized void handleHeaderData(int dataType, byte[] dataBuffer, int length) {

        // Null or zero-length blocks are ignored.
        if ((null == dataBuffer) || (0 == length)) {
            return;
        }
        // 类型1为系统头，缓存下来用于录像
        if (1 == dataType) {
            // The new buffer is exactly length bytes, so openOutput's array() returns the header
            // with no padding.
            headerBuffer = ByteBuffer.allocate(length);
            for (int i = 0; i < length; i++) {
                headerBuffer.put(dataBuffer[i]);
            }
            return;
        }
        // Non-header blocks are dropped unless a recording is active.
        if (playing) {
            writeData(dataBuffer, length);
        }
    }

    private boolean writeData(byte[] dataBuffer, int length) {
        // The converter path needs a live handle. The raw path needs outputFile, which closeOutput
        // clears, and opens a stream only if openOutput left none.
        if ((null == dataBuffer) || (length <= 0)) {
            return false;
        }

        if (needsConversion) {
            if ((null == streamConverter) || (invalidId == converterId)) {
                return false;
            }
            streamConverter.InputData(converterId, 0, dataBuffer, length);

            return true;
        } else {
            try {
                if (null == outputFile) {
                    return false;
                }
                if (null == outputStream) {
                    outputStream = new FileOutputStream(outputFile);
                }
                outputStream.write(dataBuffer, 0, length);

                return true;
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }
        }
    }

    /**
     * SDK码流数据回调
     */
    public void b(int realPlayHandle, int dataType,
                  byte[] dataBuffer, int length) {
        // Same handling as a, for blocks from the other SDK callback.
        if (null != dataCallback) {
            dataCallback.onStreamDataWithLength(dataType, dataBuffer, length);
        }
        handleHeaderData(dataType, dataBuffer, length);
    }
}
