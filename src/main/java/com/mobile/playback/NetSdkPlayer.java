/*
 * Runs an HCNetSDK session for either live preview or time-ranged playback, and can record the
 * active stream to a file. Both start paths call initSdk first, read user id, channel and either
 * stream type or start and end times from the URI query into fields, and hand those fields to the
 * SDK. The SDK handles the calls return, realPlayId and playBackId, are what the stop and control
 * methods check. playState records which session is active, and startRecording needs it to be real
 * play or playback. Recording takes its first bytes from pendingData and either hands them to
 * StreamConvert or writes them raw, depending on one header byte.
 */
package com.mobile.playback;

import android.net.Uri;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
 * The instance passes itself to NET_DVR_RealPlay_V30 and NET_DVR_SetPlayDataCallBack, so the SDK
 * sends stream data to the two callback methods at the end of the class.
 */
final class NetSdkPlayer implements
        PlaybackCallBack, RealPlayCallBack, Player2 {
    private final String logTag = getClass().getSimpleName();

    /**
     * The keys must be lower case because getUrlParam lowercases the whole URL before matching.
     */
    private final String userIdKey = "userid"; // should be lower case
    private final String channelNoKey = "channelno";
    private final String streamTypeKey = "streamtype";
    private final String startTimeKey = "starttime";
    private final String endTimeKey = "endtime";
    /**
     * A value of -1 means no handle is open, and the stop and check methods compare against it.
     */
    private final int noPlayId = -1; // both for playback Id and realPlay Id
    private final int noPlayBackId = noPlayId;
    /**
     * These are the values of playState: startRecording proceeds only in stateRealPlay or
     * statePlayBack, and seekPlayBack stops the current session first only in statePlayBack.
     */
    private final int stateRealPlay = 1;
    private final int stateStopped = 2;
    private final int statePlayBack = 3;
    private final int statePaused = 4;
    /**
     * writeData compares this with byte 8 of the buffered payload to choose StreamConvert over a
     * raw file copy.
     */
    private final int streamProtocol = 4;
    private final int maxDataSize = 31;
    private int userId = 0;
    private int channelNo = 0;
    private int streamType = 0;
    private int realPlayId = noPlayId;
    private long startTime = 0;
    private long endTime = 0;
    private boolean recordingStarted = false; // both for playback and realPlay
    private int playBackId = noPlayBackId;
    /**
     * It starts as statePaused, so recording is refused until a start call succeeds.
     */
    private int playState = statePaused; // both for playback and realPlay
    private HCNetSDK netSdk = null; // Shared for playback and realPlay
    private StreamConvert streamConvert = null; // Shared for playback and
                                                // realPlay
    private int convertHandle = -1; // Shared for playback and realPlay
    private boolean useStreamConvert = false; // Shared for playback and
                                              // realPlay
    private File outputFile = null; // Shared for playback and realPlay
    private FileOutputStream outputStream = null; // Shared for playback and
                                                  // realPlay
    private ByteBuffer pendingData = null; // Shared for playback and realPlay
    private DataCallback dataCallback = null; // Shared for playback and
                                              // realPlay

    NetSdkPlayer() {
    }

    @Override
    public final void setDataCallback(DataCallback callback) {
        if (null == callback) {
            Log.e(logTag, "setDataAndMessageListener() failed: " + "DataAndMessageCallback is null!");
            return;
        }

        dataCallback = callback;
    }

    @Override
    public final void startRealPlay(Uri videoURI) throws DNetSDKException {
        if (null == videoURI) {
            throw new DNetSDKException("DNetSDKEngine start failed!",
                    1001);
        }

        initSdk();

        if (!parseRealPlayUrl(videoURI.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!",
                    1002);
        }

        if (null == netSdk) {
            throw new DNetSDKException("HcNetSDK handle failed!",
                    1000);
        }

        NET_DVR_CLIENTINFO previewInfo = new NET_DVR_CLIENTINFO();
        previewInfo.lChannel = channelNo;
        // Shifting by 31 keeps only the lowest bit of streamType, moved into the sign bit: 1 gives
        // Integer.MIN_VALUE, while 0 and 2 both give 0.
        previewInfo.lLinkMode = (streamType << 31);
        previewInfo.sMultiCastIP = null;

        // Passing this makes fRealDataCallBack the receiver of live data for the new handle.
        realPlayId = netSdk.NET_DVR_RealPlay_V30(userId, previewInfo, this,
                true);
        if (realPlayId < 0) {
            throw new DNetSDKException("mHcNetSDK Net_DVR_RealPlay failed!",
                    netSdk.NET_DVR_GetLastError());
        }

        // This is set only after the handle is valid, so a failed start leaves recording
        // disallowed.
        playState = stateRealPlay;
    }

    private void initSdk() throws DNetSDKException {
        // Every start calls this, so the singletons are fetched and the log setting is reapplied
        // each time; if either singleton is missing, the start aborts with an exception.
        netSdk = HCNetSDK.getInstance();
        if (null == netSdk) {
            throw new DNetSDKException("initialize() get HcNetSDK instance failed!",
                    1000);
        }

        // Set log information
        netSdk.NET_DVR_SetLogToFile(3, null, true);

        streamConvert = StreamConvert.getInstance();
        if (null == streamConvert) {
            throw new DNetSDKException("initialize() get StreamConvert instance failed!");
        }
    }

    /**
     * Spaces are removed first, so "userid=5& channelno=2" still parses. Any exception, such as
     * channelno=abc or an int overflow like userid=3000000000, returns false, but fields assigned
     * before the failing key keep their new values.
     */
    private boolean parseRealPlayUrl(String dataUrl) {

        // Reads userid, channelno and streamtype from the URL; a missing
        // value becomes 0.
        String dataUrl1 = dataUrl.replaceAll(" ", "");

        try {
            String getString;

            // get user Id
            getString = getUrlParam(dataUrl1, userIdKey);
            if (getString.equals("")) {
                userId = 0;
            } else {
                userId = Integer.valueOf(getString);
            }

            // get channel number
            getString = getUrlParam(dataUrl1, channelNoKey);
            if (getString.equals("")) {
                channelNo = 0;
            } else {
                channelNo = Integer.valueOf(getString);
            }

            // streamtype
            getString = getUrlParam(dataUrl1, streamTypeKey);
            if (getString.equals("")) {
                streamType = 0;
            } else {
                streamType = Integer.valueOf(getString);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return false;
        }

        return true;
    }

    private String getUrlParam(String url, String parameterName) {
        String foundString;

        if (null == url || url.length() == 0 || parameterName.length() == 0) {
            return "";
        }

        foundString = "";
        // To convert it to lower case
        String dataUrl = url.toLowerCase();
        dataUrl = dataUrl.replaceAll("//s+", "");
        // Splitting on '/' as well as the query separators means a value is cut off at any slash
        // it contains.
        String[] urlStrings = dataUrl.split("[&;/|?]"); // the delimiters

        // The last matching segment wins
        for (String subString : urlStrings) {

            Log.e(getClass().getSimpleName(), "tempString1: " + subString);
            // The pattern is rebuilt for each segment, and the key goes into the regex as is. With
            // the "^" anchor, "xuserid=3" does not match the key userid.
            Pattern p_parameter = Pattern.compile("^" + parameterName + "=.+",
                    Pattern.DOTALL | Pattern.MULTILINE);

            Matcher m_parameter = p_parameter.matcher(subString);

            if (m_parameter.find()) {
                Log.e(getClass().getSimpleName(), "tempString2: " + m_parameter.group());
                foundString = m_parameter.group();
                // This strips the "name=" prefix: for "channelno=12" the key length 9 plus 1 gives
                // index 10, which leaves "12".
                foundString = m_parameter.group().substring(
                        parameterName.length() + 1, foundString.length());
            }
        }

        return foundString;
    }

    @Override
    public final void stopRealPlay() {
        try {
            checkSdkHandle();

            if (noPlayId == realPlayId) {
                throw new DNetSDKException("HcNetSDK PlayId Error!",
                        1000);
            }

            if (!netSdk.NET_DVR_StopRealPlay(realPlayId)) {
                Log.e(logTag, "mHcNetSDK NET_DVR_StopRealPlay "
                        + "failed!ErrorCode: "
                        + netSdk.NET_DVR_GetLastError());
            }

            realPlayId = noPlayId;
            playState = stateStopped;
        } catch (DNetSDKException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    private void checkSdkHandle() throws DNetSDKException {
        if (null == netSdk) {
            throw new DNetSDKException("HcNetSDK handle failed!",
                    1000);
        }
    }

    private void checkPlayBackId() throws DNetSDKException {
        if (noPlayBackId == playBackId) {
            throw new DNetSDKException("HcNetSDK PlayId Error!",
                    1000);
        }
    }

    @Override
    public final void startPlayBack(Uri videoURI)
            throws DNetSDKException {

        initSdk();
        if (!parsePlayBackUrl(videoURI.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!", 1002);
        }

        startPlayBackByTime(startTime, endTime);
    }

    /**
     * Opens playback in three SDK steps: open by time, register this object for data, then send
     * the start command. If either later step fails, the opened handle is stopped and playBackId
     * reset, so no half-open session remains. The parameters shadow the fields, so seekPlayBack
     * can pass a shifted start without changing startTime.
     */
    private void startPlayBackByTime(long startTime, long endTime)
            throws DNetSDKException {
        checkSdkHandle();

        // Both times must be positive epoch milliseconds with start strictly before end; for
        // example, equal times throw code 1003.
        if (startTime <= 0 || endTime <= 0 || startTime >= endTime) {
            throw new DNetSDKException("StartTime and endTime error! StartTime: "
                    + startTime
                    + "EndTime: " + endTime, 1003);
        }
        NET_DVR_TIME startNetDvrTime = toNetDvrTime(startTime);
        NET_DVR_TIME endNetDvrTime = toNetDvrTime(endTime);

        if (null == startNetDvrTime || null == endNetDvrTime) {
            throw new DNetSDKException("startNetSDKForPlayback() StartTime and endTime error! ", 1003);
        }

        playBackId = netSdk.NET_DVR_PlayBackByTime(userId, channelNo,
                startNetDvrTime, endNetDvrTime);

        // Here only -1 counts as failure, unlike the negative check in startRealPlay.
        if (noPlayBackId == playBackId) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackByTime failed!",
                    netSdk.NET_DVR_GetLastError());
        }

        if (!netSdk.NET_DVR_SetPlayDataCallBack(playBackId, this)) {
            // The error code is read before the stop call, so the code reported belongs to the
            // failed call and not to the stop.
            int errorCode = netSdk.NET_DVR_GetLastError();
            netSdk.NET_DVR_StopPlayBack(playBackId);
            playBackId = noPlayBackId;
            throw new DNetSDKException("mHcNetSDK  NET_DVR_SetPlayDataCallBack failed!",
                    errorCode);
        }

        // Control command 1: start playing
        if (!netSdk.NET_DVR_PlayBackControl_V40(playBackId,
                1, null, 0, null)) {
            int errorCode = netSdk.NET_DVR_GetLastError();
            netSdk.NET_DVR_StopPlayBack(playBackId);
            playBackId = noPlayBackId;
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 failed!",
                    errorCode);
        }

        playState = statePlayBack;
    }

    private boolean parsePlayBackUrl(String dataUrl) {
        /*
         * Reads userid, channelno, starttime and endtime from the URL; the
         * times are in milliseconds. A missing value becomes 0.
         */
        String dataUrl1 = dataUrl.replaceAll(" ", "");
        try {
            String getString;

            // get user Id
            getString = getUrlParam(dataUrl1, userIdKey);
            if (getString.equals("")) {
                userId = 0;
            } else {
                userId = Integer.valueOf(getString);
            }

            // get channel number
            getString = getUrlParam(dataUrl1, channelNoKey);
            if (getString.equals("")) {
                channelNo = 0;
            } else {
                channelNo = Integer.valueOf(getString);
            }

            // start time
            getString = getUrlParam(dataUrl1, startTimeKey);
            if (getString.equals("")) {
                startTime = 0;
            } else {
                startTime = Long.valueOf(getString);
            }

            // end time
            getString = getUrlParam(dataUrl1, endTimeKey);
            if (getString.equals("")) {
                endTime = 0;
            } else {
                endTime = Long.valueOf(getString);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return false;
        }

        return true;
    }

    /**
     * Converts epoch milliseconds to calendar fields in the default time zone, dropping
     * milliseconds. Calendar months are 0-based, so one is added: January 0 becomes 1. Input of
     * zero or less returns null.
     */
    private static NET_DVR_TIME toNetDvrTime(long time) {
        if (time <= 0) {
            return null;
        }

        Calendar timeStamp = Calendar.getInstance();
        timeStamp.setTimeInMillis(time);

        NET_DVR_TIME netDvrTime = new NET_DVR_TIME();
        netDvrTime.dwYear = timeStamp.get(Calendar.YEAR);
        netDvrTime.dwMonth = timeStamp.get(Calendar.MONTH) + 1;
        netDvrTime.dwDay = timeStamp.get(Calendar.DAY_OF_MONTH);
        netDvrTime.dwHour = timeStamp.get(Calendar.HOUR_OF_DAY);
        netDvrTime.dwMinute = timeStamp.get(Calendar.MINUTE);
        netDvrTime.dwSecond = timeStamp.get(Calendar.SECOND);

        return netDvrTime;
    }

    @Override
    public final void stopPlayBack() {
        try {
            checkSdkHandle();
            checkPlayBackId();

            if (!netSdk.NET_DVR_StopPlayBack(playBackId)) {
                Log.e(logTag, "mHcNetSDK NET_DVR_StopPlayBack failed!ErrorCode: "
                        + netSdk.NET_DVR_GetLastError());
            }

            playBackId = noPlayId;
            playState = statePaused;
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public final void resumePlayBack()
            throws DNetSDKException {
        checkSdkHandle();
        checkPlayBackId();

        // Control command 4: resume
        if (!netSdk.NET_DVR_PlayBackControl_V40(playBackId,
                4, null, 0, null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Resume failed!",
                    netSdk.NET_DVR_GetLastError());
        }
    }

    @Override
    public final void pausePlayBack()
            throws DNetSDKException {
        checkSdkHandle();
        checkPlayBackId();

        // Control command 3: pause
        if (!netSdk.NET_DVR_PlayBackControl_V40(playBackId,
                3, null, 0, null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Pause failed!",
                    netSdk.NET_DVR_GetLastError());
        }
    }

    @Override
    public final void fastForward()
            throws DNetSDKException {
        checkSdkHandle();
        checkPlayBackId();

        // Control command 5: fast
        if (!netSdk.NET_DVR_PlayBackControl_V40(playBackId,
                5, null, 0, null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Fast failed!",
                    netSdk.NET_DVR_GetLastError());
        }
    }

    @Override
    public final void slowForward()
            throws DNetSDKException {
        checkSdkHandle();
        checkPlayBackId();

        // Control command 6: slow
        if (!netSdk.NET_DVR_PlayBackControl_V40(playBackId,
                6, null, 0, null)) {
            throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Slow failed!",
                    netSdk.NET_DVR_GetLastError());
        }
    }


    @Override
    public final void seekPlayBack(long jumpToOffset, Uri videoURI)
            throws DNetSDKException {
        if (playState == statePlayBack) {
            stopPlayBack();
        }

        if (!parsePlayBackUrl(videoURI.toString())) {
            throw new DNetSDKException("initialize(url) parse failed!", 1002);
        }

        startPlayBackByTime(startTime + jumpToOffset, endTime);
    }

    @Override
    public final int getPlayBackPos()
            throws DNetSDKException {
        checkSdkHandle();
        return netSdk.NET_DVR_GetPlayBackPos(playBackId);
    }

    @Override
    public final boolean startRecording(String directory, String file) {
        boolean result = true;

        if (playState != stateRealPlay
                && playState != statePlayBack) {
            return false;
        }

        stopRecording();

        if (!createOutputFile(directory, file)) {
            return false;
        }

        if (!writeData(outputFile)) {
            try {
                if (null != outputFile) {
                    outputFile.delete();
                    outputFile = null;
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
            result = false;
        } else {
            recordingStarted = true;
        }

        return result;
    }

    @Override
    public final void stopRecording() {
        if (!recordingStarted) {
            return;
        }

        recordingStarted = false;

        if (useStreamConvert) {
            if (-1 != convertHandle && null != streamConvert) {
                streamConvert.Stop(convertHandle);
                streamConvert.Release(convertHandle);
                convertHandle = -1;
            }
        } else {
            try {
                if (null == outputStream) {
                    return;
                }

                outputStream.flush();
                outputStream.close();
            } catch (IOException ex) {
                ThrowableExtension.printStackTrace(ex);
            } finally {
                outputStream = null;
                outputFile = null;
            }
        }
    }

    /**
     * Joins directory and name with the platform separator: "/sdcard/rec" and "a.mp4" become
     * "/sdcard/rec/a.mp4". An existing file is kept as is, and a missing directory makes
     * createNewFile throw, which returns false.
     */
    private boolean createOutputFile(String directory, String file) {
        if (null == directory || directory.equals("") || null == file
                || file.equals("")) {
            return false;
        }

        try {
            outputFile = new File(directory + File.separator + file);

            if (outputFile != null && !outputFile.exists()) {
                outputFile.createNewFile();
            }
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            outputFile = null;
            return false;
        }

        return true;
    }

    /**
     * Chooses the recording path from the buffered bytes and sets useStreamConvert, which
     * stopRecording later reads to know what to close.
     */
    private boolean writeData(File file) {
        boolean result = true;
        if (null == file || null == pendingData) {
            return false;
        }

        byte payLoad[] = pendingData.array();

        if (null == payLoad || 0 == payLoad.length) {
            pendingData = null;
            return false;
        }

        // Check the stream data format
        useStreamConvert = payLoad[8] == streamProtocol;

        if (useStreamConvert) {
            if (null == streamConvert) {
                return false;
            }

            convertHandle = streamConvert.Create(payLoad, payLoad.length,
                    2);
            // A handle of -1 means the converter could not be created; if starting it on the file
            // fails, the handle is released and reset so stopRecording will not touch it.
            if (-1 == convertHandle) {
                return false;
            }

            if (!streamConvert.Start(convertHandle, null,
                    file.getAbsolutePath())) {
                streamConvert.Release(convertHandle);
                convertHandle = -1;
                return false;
            }
        } else {
            try {
                // An existing stream is reused; otherwise opening a new FileOutputStream empties
                // the file before the payload is written.
                if (null == outputStream) {
                    outputStream = new FileOutputStream(file);
                }

                outputStream.write(payLoad, 0, payLoad.length);
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException closeEx) {
                        ThrowableExtension.printStackTrace(closeEx);
                    }
                }
                outputStream = null;
                pendingData = null;
                return false;
            }
        }

        return result;
    }

    /**
     * SDK entry point for live-preview chunks once startRealPlay has registered this object.
     */
    @Override
    public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
    }

    /**
     * SDK entry point for playback chunks once startPlayBackByTime has set this object as the play
     * data callback.
     */
    @Override
    public void fPlayDataCallBack(int iPlaybackHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
    }

}
