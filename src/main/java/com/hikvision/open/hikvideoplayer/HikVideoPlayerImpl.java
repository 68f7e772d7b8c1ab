/*
 * Plays live or recorded video and runs two-way voice talk by joining an HPSClient network session
 * to a PlayM4 Player port. startRealPlay and startPlayback open a session whose data callback
 * feeds dispatchStreamData. The first header packet makes handleHeaderData take a port and start
 * rendering on the SurfaceTexture, later packets are pushed into that port, and DisplayCallback
 * reports success on the first frame. Pause, sound, capture, recording and OSD time all act on the
 * current port and refuse while it is -1. stopPlay tears down recording, session and port in that
 * order; voice talk uses its own session and AudioEngine, serialized on talkLock.
 */
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;

import hik.common.isms.hpsclient.AbsTime;
import hik.common.isms.hpsclient.AudioParam;
import hik.common.isms.hpsclient.HPSClient;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.MediaPlayer.PlayM4.Player;

final class HikVideoPlayerImpl implements HikVideoPlayer {
    /**
     * Monitor for starting and stopping voice talk, kept apart from the instance monitor that the
     * synchronized playback methods use, so talk calls do not wait on playback calls.
     */
    private final byte[] talkLock = new byte[0];

    private SurfaceTexture surfaceTexture = null;
    /**
     * Code of the most recent failing step, from HPSClient, Player or AudioEngine; -1 when a
     * session could not be created. Each failure overwrites it, so getLastError gives only the
     * latest one.
     */
    private volatile int errorCode = -1;
    /**
     * Current HPSClient playback session, -1 when none. dispatchStreamData compares it with the
     * handle a callback carries before releasing a session.
     */
    volatile int streamHandle = -1;
    /**
     * Current voice-talk session, -1 when none; RecordDataCallback and VoiceTalkDataCallback read
     * it on every event.
     */
    volatile int talkHandle = -1;
    /**
     * Player port, assigned only at the end of a successful handleHeaderData and reset to -1 by
     * releasePlayerPort. Between opening a session and the header's arrival it stays -1, so
     * port-based calls return false then.
     */
    volatile int playerPort = -1;
    /**
     * Ensures the end-of-data packet reports FINISH once per playback; stopPlay clears it for the
     * next one.
     */
    private boolean finishReported = false;

    /**
     * Static, so a single flag controls logging for every instance and for the callback classes.
     */
    static boolean debugEnabled;

    /**
     * Created lazily and reused by getOSDTime to avoid allocating on every call.
     */
    private Calendar calendar = null;
    private Player.MPSystemTime systemTime = null;
    /**
     * Header accepted by the last successful handleHeaderData. dispatchStreamData ignores an
     * identical header so the port is not rebuilt, and startRecord hands it to the format
     * converter.
     */
    private byte[] headerData = null;
    /**
     * Saved by startPlayback so seekAbsPlayback can reopen the same URL up to the same end time.
     */
    private String playbackUrl;
    private AbsTime playbackEndTime;

    /**
     * Record
     */
    volatile int recordHandle = -1;
    /**
     * Set by PreRecordCallback once data actually arrives, so it stays false between startRecord
     * and the first chunk; stopRecord clears it.
     */
    boolean recording = false;

    /**
     * Created on the first openAudioEngine and reused by later talk sessions;
     * VoiceTalkDataCallback feeds incoming voice into it.
     */
    AudioEngine audioEngine;

    HikVideoPlayerImpl() {
    }

    /**
     * A null texture throws NullPointerException here rather than failing later in playEx.
     */
    HikVideoPlayerImpl(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = checkNotNull(surfaceTexture, "SurfaceTexture is null");
    }

    @Override
    public final String getVersion() {
        return "1.1.0";
    }

    @Override
    public final int getLastError() {
        return errorCode;
    }

    @Override
    public final void setSurfaceTexture(@NonNull SurfaceTexture surfaceTexture) {
        this.surfaceTexture = checkNotNull(surfaceTexture, "SurfaceTexture is null");
    }

    /**
     * Returning true means only that the session started. The player port is created later when
     * the header arrives, and decoding success comes through the callback. Any running session is
     * stopped first, so one stream at most feeds this player.
     */
    @Override
    public final synchronized boolean startRealPlay(@NonNull String rtspUrl, @NonNull HikVideoPlayerCallback playerCallback) {
        checkNotEmpty(rtspUrl, "startRealPlay failed! liveRtspUrl is null");
        if (streamHandle != -1) {
            if (debugEnabled)
                Log.i("HikVideoPlayer", "Current StreamHandle :" + streamHandle + "--->Release this StreamHandle that is previewing........................");
            stopPlay();
        }

        streamHandle = HPSClient.getIns().createSession();
        // Session creation failed, so there is no handle to query for an error; -1 is stored
        // instead.
        if (streamHandle == -1) {
            errorCode = -1;
            if (debugEnabled) Log.e("HikVideoPlayer", "startRealPlay failed! createSession() ErrorCode=" + errorCode);
            return false;
        }

        // Live play passes open mode 0 and playback or seek pass 1; the mode travels through the
        // data callback to setStreamOpenMode in handleHeaderData.
        if (!startRealPlayStream(streamHandle, rtspUrl, 0, playerCallback)) {
            // The error is read before destroySession because the handle must still be valid to
            // query it.
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled)
                Log.e("HikVideoPlayer", "startRealPlay failed! StreamHandle=" + streamHandle + ",startRealPlay() ErrorCode=" + Integer.toHexString(errorCode));

            HPSClient.getIns().destroySession(streamHandle);
            streamHandle = -1;
            return false;
        }

        if (debugEnabled) Log.i("HikVideoPlayer", "startRealPlay success! StreamHandle=" + streamHandle);
        return true;
    }

    /**
     * Follows the same steps as startRealPlay but uses playbackByTime. The URL and end time are
     * stored only on success, so seekAbsPlayback never restarts a range that failed to open.
     */
    @Override
    public final synchronized boolean startPlayback(@NonNull String playbackUrl, @NonNull AbsTime startTime, @NonNull AbsTime stopTime, @NonNull HikVideoPlayerCallback playerCallback) {
        checkNotEmpty(playbackUrl, "startPlayback failed!  playbackUrl is null");
        checkNotNull(startTime, "startPlayback failed!  start time is null");

        if (-1 != streamHandle) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current StreamHandle :" + streamHandle + "--->Stop this StreamHandle that is playbacking........................");
            stopPlay();
        }

        streamHandle = HPSClient.getIns().createSession();
        if (-1 == streamHandle) {
            errorCode = -1;
            if (debugEnabled) Log.e("HikVideoPlayer", "startPlayback failed! createSession() ErrorCode=" + errorCode);
            return false;
        }

        if (!startPlaybackStream(streamHandle, playbackUrl, startTime, stopTime, 1, playerCallback)) {
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled)
                Log.e("HikVideoPlayer", "startPlayback failed! StreamHandle=" + streamHandle + ",playbackByTime() ErrorCode=" + Integer.toHexString(errorCode));
            HPSClient.getIns().destroySession(streamHandle);
            streamHandle = -1;
            return false;
        }
        this.playbackUrl = playbackUrl;
        playbackEndTime = stopTime;
        if (debugEnabled) Log.i("HikVideoPlayer", "startPlayback success! StreamHandle=" + streamHandle);
        return true;
    }

    /**
     * The order matters. stopRecord needs the player port, which releasePlayerPort clears; the
     * session is stopped before the port is freed. The reset fields make the next session start
     * clean. It returns true even when nothing was playing.
     */
    @Override
    public final synchronized boolean stopPlay() {
        if (recordHandle != -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current StreamHandle :" + streamHandle + "--->This player stopping record........................");
            stopRecord();
        }

        releaseStreamSession();
        releasePlayerPort();
        finishReported = false;
        playbackUrl = "";
        playbackEndTime = null;
        // Clearing the header matters: if it were kept, a new session sending the same header
        // would be ignored by dispatchStreamData and would never get a port.
        headerData = null;
        return true;
    }

    /**
     * Seeks by swapping only the network session; the player port and its decoder stay open. If
     * the new session sends the same header, dispatchStreamData ignores it and the data goes into
     * the existing port. A different header rebuilds the port. The display callback is re-armed so
     * SUCCESS is reported again on the first frame after the seek.
     */
    @Override
    public final synchronized boolean seekAbsPlayback(@NonNull AbsTime seekTime, @NonNull HikVideoPlayerCallback playerCallback) {
        checkNotNull(seekTime, "seekTime is null");

        final int port = playerPort;
        if (-1 == port) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current StreamHandle or PlayerPort is -1, seekAbsPlayback invalid!");
            return false;
        }

        // The old session goes first, then the port's source buffer is reset, so the new session's
        // data starts from an empty buffer.
        releaseStreamSession();
        // 重置播放器缓存
        Player.getInstance().resetSourceBuffer(port);

        streamHandle = HPSClient.getIns().createSession();
        if (-1 == streamHandle) {
            errorCode = -1;
            if (debugEnabled) Log.e("HikVideoPlayer", "startPlayback failed! createSession() ErrorCode=" + errorCode);
            return false;
        }

        if (!startPlaybackStream(streamHandle, playbackUrl, seekTime, playbackEndTime, 1, playerCallback)) {
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled)
                Log.e("HikVideoPlayer", "startPlayback failed! StreamHandle=" + streamHandle + ",playbackByTime() ErrorCode=" + Integer.toHexString(errorCode));

            HPSClient.getIns().destroySession(streamHandle);
            streamHandle = -1;
            return false;
        }

        setDisplayCallback(port, playerCallback);

        if (debugEnabled) Log.i("HikVideoPlayer", "seekAbsPlayback success! StreamHandle=" + streamHandle + ", PlayerPort=" + port);
        return true;
    }

    /**
     * Not synchronized; the port is read once so both calls use the same value. The session and
     * the player are paused separately. Their failures only update errorCode, so the result is
     * true whenever both handles exist.
     */
    @Override
    public final boolean pause() {
        final int port = playerPort;
        if ((-1 == streamHandle) || (-1 == port)) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current StreamHandle or PlayerPort is -1, pause invalid!");
            return false;
        }

        if (!HPSClient.getIns().pause(streamHandle)) {
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled)
                Log.e("HikVideoPlayer", "pause failed! StreamHandle=" + streamHandle + ",playerPort=" + port + "pause() ErrorCode=" + Integer.toHexString(errorCode));
        }
        // A flag of 1 pauses the port; resume passes 0 to the same call.
        if (!Player.getInstance().pause(port, 1)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "pause failed! StreamHandle=" + streamHandle + ",playerPort=" + port + "pause() ErrorCode=" + errorCode);
        }
        if (debugEnabled) Log.i("HikVideoPlayer", "Player pausing play! StreamHandle=" + streamHandle + "----playerPort=" + port);
        return true;
    }

    /**
     * Mirror of pause: resumes the session, then unpauses the port with flag 0. It returns true
     * whenever both handles exist, even if either call failed.
     */
    @Override
    public final boolean resume() {
        final int port = playerPort;
        if ((-1 == streamHandle) || (-1 == port)) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current StreamHandle or PlayerPort is -1, resume invalid!");
            return false;
        }

        if (!HPSClient.getIns().resume(streamHandle)) {
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled)
                Log.e("HikVideoPlayer", "Player resume failed! StreamHandle=" + streamHandle + ",playerPort=" + port + "resume() ErrorCode=" + Integer.toHexString(errorCode));
        }
        if (!Player.getInstance().pause(port, 0)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled)
                Log.e("HikVideoPlayer", "Player resume failed! StreamHandle=" + streamHandle + ",playerPort=" + port + "resume() ErrorCode=" + errorCode);
        }
        if (debugEnabled) Log.i("HikVideoPlayer", "Player resume play! StreamHandle=" + streamHandle + "----playerPort=" + port);
        return true;
    }

    /**
     * Runs under talkLock. It replaces any running talk, creates a session, starts the talk stream
     * with VoiceTalkDataCallback, reads the device's audio format, maps it to codec settings and
     * opens the AudioEngine. Every failure after the stream starts stops and destroys the session
     * and resets talkHandle. SUCCESS is reported synchronously, still inside the lock.
     */
    @Override
    public final boolean startVoiceTalk(@NonNull String talkUrl, @NonNull HikVideoPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        checkNotEmpty(talkUrl, "talkUrl is null");
        synchronized (talkLock) {
            if (-1 != talkHandle) {
                // stopVoiceTalk takes talkLock again; Java monitors are reentrant, so the thread
                // already holding it does not block.
                stopVoiceTalk();
            }
            talkHandle = HPSClient.getIns().createSession();
            if (-1 == talkHandle) {
                errorCode = -1;
                if (debugEnabled) Log.e("HikVideoPlayer", "startVoiceTalk createSession fail! createSession ErrorCode=" + errorCode);
                return false;
            }

            if (!startVoiceTalkStream(talkHandle, talkUrl, voiceTalkCallback)) {
                errorCode = HPSClient.getIns().getLastError(talkHandle);
                HPSClient.getIns().destroySession(talkHandle);
                talkHandle = -1;
                if (debugEnabled) Log.e("HikVideoPlayer", "startVoiceTalk failed, startVoiceTalk ErrorCode:" + Integer.toHexString(errorCode));
                return false;
            }

            final AudioParam param = new AudioParam();
            if (!HPSClient.getIns().getAudioInfo(talkHandle, param)) {
                errorCode = HPSClient.getIns().getLastError(talkHandle);
                HPSClient.getIns().stop(talkHandle);
                HPSClient.getIns().destroySession(talkHandle);
                talkHandle = -1;
                if (debugEnabled) Log.e("HikVideoPlayer", "startVoiceTalk failed, getAudioInfo ErrorCode:" + Integer.toHexString(errorCode));
                return false;
            }

            // An encode type outside the four mapped ones yields null; errorCode is left unchanged
            // on this path.
            AudioCodecParam audioCodecParam = buildAudioCodecParam(param.encodeType);
            if (audioCodecParam == null) {
                HPSClient.getIns().stop(talkHandle);
                HPSClient.getIns().destroySession(talkHandle);
                talkHandle = -1;
                return false;
            }
            if (!openAudioEngine(audioCodecParam)) {
                HPSClient.getIns().stop(talkHandle);
                HPSClient.getIns().destroySession(talkHandle);
                talkHandle = -1;
                return false;
            }

            if (voiceTalkCallback != null) {
                voiceTalkCallback.onTalkStatus(HikVideoPlayerCallback.Status.SUCCESS, -1);
            }
        }

        return true;
    }

    /**
     * Returns false when there is no session or the engine was never created. Microphone capture
     * stops first, so RecordDataCallback stops sending into the session, then playback stops, the
     * engine closes and the session is ended.
     */
    @Override
    public final boolean stopVoiceTalk() {
        if (-1 == talkHandle) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current TalkSessionId is -1, stopVoiceTalk invalid!");
            return false;
        }

        if (audioEngine == null) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current AudioEngine is null, stopVoiceTalk invalid!");
            return false;
        }

        synchronized (talkLock) {
            audioEngine.stopRecord();
            audioEngine.stopPlay();
            audioEngine.close();

            HPSClient.getIns().stop(talkHandle);
            HPSClient.getIns().destroySession(talkHandle);
            talkHandle = -1;

            if (debugEnabled) Log.d("HikVideoPlayer", "stopVoiceTalk success!");
        }
        return true;
    }

    /**
     * Changes where the running port renders. It does not update the surfaceTexture field, which a
     * later restart passes to playEx. It works only after the header has produced a port.
     */
    @Override
    public final boolean setVideoWindow(@Nullable SurfaceTexture surfaceTexture) {
        final int port = playerPort;
        if (port == -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current PlayerPort is -1, setVideoWindow invalid!");
            return false;
        }

        if (!Player.getInstance().setVideoWindowEx(port, 0, surfaceTexture)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.i("HikVideoPlayer", "setVideoWindow failed! playerPort=" + port + "setVideoWindow() ErrorCode=" + errorCode);
            return false;
        }

        return true;
    }

    /**
     * Turning sound on targets this port; stopSound takes no port, and only the error lookup uses
     * it.
     */
    @Override
    public final boolean enableSound(boolean enable) {
        final int port = playerPort;
        if (port == -1) {
            if (debugEnabled) Log.e("HikVideoPlayer", "Current PlayerPort is -1, openAudio invalid!");
            return false;
        }

        if (enable) {
            // 打开音频
            if (!Player.getInstance().playSound(port)) {
                errorCode = Player.getInstance().getLastError(port);
                if (debugEnabled) Log.e("HikVideoPlayer", "playSound failed! Port=" + port + "，ErrorCode = " + errorCode);
                return false;
            }
        } else {
            // 不打开音频
            if (!Player.getInstance().stopSound()) {
                errorCode = Player.getInstance().getLastError(port);
                if (debugEnabled) Log.e("HikVideoPlayer", "stopSound failed! Port=" + port + "，ErrorCode = " + errorCode);
                return false;
            }
        }
        if (debugEnabled) Log.i("HikVideoPlayer", "enableSound success! playerPort=" + port);
        return true;
    }

    /**
     * Returns the JPEG in a DataBuffer whose capacity holds the picture height, offset the width,
     * data the bytes and length the encoded size. The output buffer is sized width*height*3/2. For
     * example, 1920x1080 gives 2,073,600*3/2 = 3,110,400 bytes, which getJPEG fills.
     */
    @Nullable
    private DataBuffer grabJpegData() {
        final int port = playerPort;
        if (port == -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current PlayerPort is -1, getJPEGData invalid!");
            return null;
        }

        // 准备data
        final DataBuffer buffer = new DataBuffer();
        final Player.MPInteger playerWidth = new Player.MPInteger();
        final Player.MPInteger playerHeight = new Player.MPInteger();

        // 获取播放库截图大小
        if (!Player.getInstance().getPictureSize(port, playerWidth, playerHeight)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.d("HikVideoPlayer", "Player getPictureSize failed! playerPort=" + port);
            return null;
        }
        buffer.capacity = playerHeight.value;
        buffer.offset = playerWidth.value;
        final int bufferSize = playerWidth.value * playerHeight.value * 3 / 2;
        // A zero width or height gives a size of 0, which is treated as failure.
        if (bufferSize <= 0) {
            errorCode = Player.getInstance().getLastError(port);
            return null;
        }
        final byte[] jpegData = new byte[bufferSize];

        // 获取JPEG图片
        final Player.MPInteger jpegSize = new Player.MPInteger();
        if (!Player.getInstance().getJPEG(port, jpegData, bufferSize, jpegSize)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.d("HikVideoPlayer", "Player getJPEG failed! playerPort=" + port);
            return null;
        }
        // A zero-length JPEG counts as failure even when getJPEG returned true.
        if (jpegSize.value <= 0) {
            errorCode = Player.getInstance().getLastError(port);
            return null;
        }
        buffer.data = jpegData;
        buffer.length = jpegSize.value;
        if (debugEnabled) Log.d("HikVideoPlayer", "Player getJPEGData success! playerPort=" + port);
        return buffer;
    }

    /**
     * Needs a running port and a non-empty path. It grabs the current frame as JPEG and writes
     * jpegData.length bytes to the file through HikFileUtils.
     */
    @Override
    public final boolean capturePicture(@NonNull String picturePath) {
        if (playerPort == -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current PlayerPort is -1, capture invalid!");
            return false;
        }

        if (TextUtils.isEmpty(picturePath)) {
            if (debugEnabled) Log.e("HikVideoPlayer", "Player captureBitmap failed, path is empty!");
            return false;
        }
        DataBuffer jpegData = grabJpegData();
        if (jpegData == null) {
            if (debugEnabled) Log.e("HikVideoPlayer", "Player captureBitmap getJPEGData failed !");
            return false;
        }
        if (!HikFileUtils.writeBytes(picturePath, jpegData)) {
            if (debugEnabled) Log.e("HikVideoPlayer", "Player createPictureFile failed !");
            return false;
        }
        if (debugEnabled) Log.d("HikVideoPlayer", "Player capturePicture success ! bitmapPath = " + picturePath);
        return true;
    }

    /**
     * Needs a port, which guarantees handleHeaderData has stored headerData for the converter. The
     * steps are: create a converter handle, start it with the header and output path, enable
     * pre-record on the port, then register PreRecordCallback to forward the data. Each failure
     * undoes the earlier steps in reverse order and resets recordHandle.
     */
    @Override
    public final boolean startRecord(@NonNull String mediaFilePath) {
        final int port = playerPort;
        if (port == -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current PlayerPort is -1, startRecord invalid!");
            return false;
        }

        if (TextUtils.isEmpty(mediaFilePath)) {
            if (debugEnabled) Log.e("HikVideoPlayer", "Player startRecord failed, mediaFilePath is empty!");
            return false;
        }

        recordHandle = HikFormatConversion.getInstance().createHandle();
        if (recordHandle == -1) {
            if (debugEnabled) Log.e("HikVideoPlayer", "FormatConversion createHandle failed");
            return false;
        }
        if (!HikFormatConversion.getInstance().start(recordHandle, headerData, mediaFilePath)) {
            HikFormatConversion.getInstance().destroyHandle(recordHandle);
            recordHandle = -1;
            if (debugEnabled) Log.e("HikVideoPlayer", "FormatConversion start failed");
            return false;
        }

        if (!Player.getInstance().setPreRecordFlag(port, true)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "Player setPreRecordFlag failed! mErrorCode is " + errorCode);
            HikFormatConversion.getInstance().stop(recordHandle);
            HikFormatConversion.getInstance().destroyHandle(recordHandle);
            recordHandle = -1;
            return false;
        }

        if (!Player.getInstance().setPreRecordCallBack(port, new PreRecordCallback(this))) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "Player setPreRecordCallBack failed! mErrorCode is " + errorCode);
            Player.getInstance().setPreRecordFlag(port, false);
            HikFormatConversion.getInstance().stop(recordHandle);
            HikFormatConversion.getInstance().destroyHandle(recordHandle);
            recordHandle = -1;
            return false;
        }

        if (debugEnabled) Log.i("HikVideoPlayer", "Player start record! playerPort=" + port);
        return true;
    }

    /**
     * The callback is removed first so PreRecordCallback is not invoked with a handle that is
     * about to be destroyed. The method returns true whenever a port exists, whether or not a
     * recording was running.
     */
    @Override
    public final boolean stopRecord() {
        final int port = playerPort;
        if (port == -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current PlayerPort is -1, stopRecord invalid!");
            return false;
        }

        Player.getInstance().setPreRecordCallBack(port, null);
        Player.getInstance().setPreRecordFlag(port, false);
        HikFormatConversion.getInstance().stop(recordHandle);
        HikFormatConversion.getInstance().destroyHandle(recordHandle);
        recordHandle = -1;
        recording = false;
        if (debugEnabled) Log.i("HikVideoPlayer", "Player stop record! playerPort=" + port);
        return true;
    }


    /**
     * Returns the frame time reported by the port as epoch milliseconds in the device's default
     * time zone, or -1 on failure.
     */
    @Override
    public final long getOSDTime() {
        final int port = playerPort;
        if (port == -1) {
            if (debugEnabled) Log.i("HikVideoPlayer", "Current PlayerPort is -1, getOSDTime invalid!");
            return -1L;
        }

        if (null == systemTime) {
            systemTime = new Player.MPSystemTime();
        }
        // The fields are zeroed before each query so a year left from an earlier call cannot pass
        // the year==0 check below.
        systemTime.year = 0;
        systemTime.month = 0;
        systemTime.day = 0;
        systemTime.hour = 0;
        systemTime.min = 0;
        systemTime.sec = 0;

        if (!Player.getInstance().getSystemTime(port, systemTime)) {
            errorCode = Player.getInstance().getLastError(port);
            return -1L;
        }

        int year = systemTime.year;
        int month = systemTime.month;
        int day = systemTime.day;
        int hour = systemTime.hour;
        int min = systemTime.min;
        int sec = systemTime.sec;

        // A zero year means the port reported no time, so the result is -1.
        if (year == 0) {
            errorCode = Player.getInstance().getLastError(port);
            return -1L;
        }

        if (null == calendar) {
            calendar = new GregorianCalendar();
        }
        // Player months start at 1 and Calendar months at 0, so month 3 becomes index 2.
        // Milliseconds are cleared next so the result is whole seconds.
        calendar.set(year, month - 1, day, hour, min, sec);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * The callback captures this session handle, so data arriving for any other session is dropped
     * in the callback itself.
     */
    private boolean startRealPlayStream(int streamHandle, String url, int streamOpenMode, HikVideoPlayerCallback playerCallback) {
        RealPlayDataCallback callBack = new RealPlayDataCallback(this, streamHandle, streamOpenMode, playerCallback);
        return HPSClient.getIns().startRealPlay(streamHandle, callBack, url, null);
    }

    private boolean startPlaybackStream(int streamHandle, String url, AbsTime startTime, AbsTime stopTime, int streamOpenMode, HikVideoPlayerCallback playerCallback) {
        PlaybackDataCallback callback = new PlaybackDataCallback(this, streamHandle, streamOpenMode, playerCallback);
        return HPSClient.getIns().playbackByTime(streamHandle, callback, url, null, startTime, stopTime);
    }

    /**
     * At its only call site the talkHandle argument equals the talkHandle field, which is what
     * gets passed to HPSClient.
     */
    private boolean startVoiceTalkStream(int talkHandle, String url, HikVideoPlayerCallback.VoiceTalkCallback voiceTalkCallBack) {
        VoiceTalkDataCallback dataCallBack = new VoiceTalkDataCallback(this, voiceTalkCallBack);
        return HPSClient.getIns().startVoiceTalk(this.talkHandle, dataCallBack, url, null);
    }

    /**
     * Maps the device encode type to one of four fixed codec settings, all mono with volume 100
     * and bit width 2. Any other type is logged and returns null.
     */
    private AudioCodecParam buildAudioCodecParam(int audioEncodeType) {
        if (debugEnabled) Log.i("HikVideoPlayer", "current audioEncodeType is " + Integer.toHexString(audioEncodeType));
        AudioCodecParam audioCodecParam = new AudioCodecParam();
        audioCodecParam.nVolume = 100;
        audioCodecParam.nChannel = 1;
        audioCodecParam.nBitWidth = 2;

        if (audioEncodeType == 0xC003) {
            audioCodecParam.nCodecType = 3;
            audioCodecParam.nSampleRate = 16000;
            audioCodecParam.nBitRate = 16000;
        } else if (audioEncodeType == 0xC001) {
            audioCodecParam.nCodecType = 2;
            audioCodecParam.nSampleRate = 8000;
            audioCodecParam.nBitRate = 64000;
        } else if (audioEncodeType == 0xC002) {
            audioCodecParam.nCodecType = 1;
            audioCodecParam.nSampleRate = 8000;
            audioCodecParam.nBitRate = 64000;
        } else if (audioEncodeType == 0xC004) {
            audioCodecParam.nCodecType = 4;
            audioCodecParam.nSampleRate = 8000;
            audioCodecParam.nBitRate = 16000;
        } else {
            if (debugEnabled) Log.e("HikVideoPlayer", "the device audio type is not support by AudioEngineSDK for android ,type : " + audioEncodeType);
            return null;
        }
        return audioCodecParam;
    }

    /**
     * Opens the engine, sets the same codec parameters for mode 2 and then mode 1 (logged as play
     * and record), registers RecordDataCallback, then starts play and record. Each failure stores
     * the engine's result in errorCode and closes the engine; a failed startRecord also stops play
     * first.
     */
    private boolean openAudioEngine(AudioCodecParam audioCodecParam) {
        if (audioEngine == null) {
            audioEngine = new AudioEngine(3);
        }
        int result = audioEngine.open();
        if (result != 0) {
            errorCode = result;
            if (debugEnabled) Log.e("HikVideoPlayer", "audio engine open failed, error:" + result);
            return false;
        }

        result = audioEngine.setAudioParam(audioCodecParam, 2);
        if (result != 0) {
            errorCode = result;
            if (debugEnabled) Log.e("HikVideoPlayer", "audio.setAudioParam PARAM_MODE_PLAY failed, error:" + result);
            audioEngine.close();
            return false;
        }

        result = audioEngine.setAudioParam(audioCodecParam, 1);
        if (result != 0) {
            errorCode = result;
            if (debugEnabled) Log.e("HikVideoPlayer", "audio.setAudioParam PARAM_MODE_RECORDE failed, error:" + result);
            audioEngine.close();
            return false;
        }

        result = audioEngine.setAudioCallBack(new RecordDataCallback(this), 2);
        if (result != 0) {
            errorCode = result;
            if (debugEnabled) Log.e("HikVideoPlayer", "audio.setAudioCallBack RECORDE_DATA_CALLBACK failed, error:" + result);
            audioEngine.close();
            return false;
        }

        result = audioEngine.startPlay();
        if (result != 0) {
            errorCode = result;
            if (debugEnabled) Log.e("HikVideoPlayer", "audio.startPlay failed, error:" + result);
            audioEngine.close();
            return false;
        }

        result = audioEngine.startRecord();
        if (result != 0) {
            errorCode = result;
            if (debugEnabled) Log.e("HikVideoPlayer", "audio.startRecord failed, error:" + result);
            audioEngine.stopPlay();
            audioEngine.close();
            return false;
        }
        if (debugEnabled) Log.e("HikVideoPlayer", "ISMSNetPlayer openAudioEngine success!");
        return true;
    }

    /**
     * Stops, then destroys, the session. Failures are only logged, and the handle is cleared
     * regardless, so a broken session is never reused. It returns false only when there was
     * nothing to release.
     */
    private boolean releaseStreamSession() {
        if (-1 == streamHandle) return false;

        // 1.会话停止
        if (!HPSClient.getIns().stop(streamHandle)) {
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled) Log.e("HikVideoPlayer", "HPSClient stop() failed! StreamHandle=" + streamHandle + ",mErrorCode is " + Integer.toHexString(errorCode));
        }
        // 2.释放会话Handle
        if (!HPSClient.getIns().destroySession(streamHandle)) {
            errorCode = HPSClient.getIns().getLastError(streamHandle);
            if (debugEnabled) Log.e("HikVideoPlayer", "HPSClient destroySession() failed! StreamHandle=" + streamHandle + ",mErrorCode is " + Integer.toHexString(errorCode));
        }

        if (debugEnabled) Log.i("HikVideoPlayer", "StreamHandle = " + streamHandle + "，releaseSessionHandle success!");
        streamHandle = -1;
        return true;
    }

    /**
     * Releases in reverse order of setup: stop playback, close the input stream, free the port. As
     * with the session, failures are logged and playerPort still becomes -1.
     */
    private boolean releasePlayerPort() {
        final int port = playerPort;
        if (-1 == port) return false;
        // 1.播放停止
        if (!Player.getInstance().stop(port)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "Player stop() failed! PlayerPort=" + port + ",mErrorCode is " + errorCode);
        }
        // 2.关闭输入码流
        if (!Player.getInstance().closeStream(port)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "Player closeStream() failed! PlayerPort=" + port + ",mErrorCode is " + errorCode);
        }
        // 3.释放PlayerPort
        if (!Player.getInstance().freePort(port)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "Player freePort() failed! PlayerPort=" + port + ",mErrorCode is " + errorCode);
        }

        if (debugEnabled) Log.i("HikVideoPlayer", "PlayerPort = " + port + "，releasePlayerPort success!");
        playerPort = -1;
        return true;
    }


    /**
     * Runs on the data callback's thread. Type 1 is a stream header: a copy of the stored header
     * is ignored, otherwise the current port is released and a new one is built from it. Types 2
     * and 18 are stream data for the port. Type 100 ends playback and reports FINISH once. Only
     * the release steps hold the instance monitor.
     */
    void dispatchStreamData(int streamHandle, int streamDataType, byte[] data, int dataSize, int streamOpenMode, HikVideoPlayerCallback playerCallBack) {
        switch (streamDataType) {
            case 1:
                if (Arrays.equals(headerData, data))
                    return;

                // 接到文件头后，启动播放
                synchronized (this) {
                    releasePlayerPort();
                }
                if (!handleHeaderData(streamHandle, data, dataSize, streamOpenMode, playerCallBack)) {
                    // 启动出错，释放流会话
                    synchronized (this) {
                        // The session is released only if it is still the current one, so a header
                        // failure from a replaced session cannot destroy the newer session.
                        if (this.streamHandle == streamHandle) releaseStreamSession();
                    }
                    if (playerCallBack != null) {
                        // getLastError here returns the code stored by the handleHeaderData step
                        // that failed.
                        playerCallBack.onPlayerStatus(HikVideoPlayerCallback.Status.FAILED, getLastError());
                    }
                }
                break;
            case 2:
            case 18:
                // 码流数据
                inputStreamData(data, dataSize);
                break;
            case 100:      // 数据播放结束
                if (!finishReported) {
                    finishReported = true;
                    if (playerCallBack != null) {
                        playerCallBack.onPlayerStatus(HikVideoPlayerCallback.Status.FINISH, -1);
                    }
                }
                break;
            default:
                if (debugEnabled) Log.e("HikVideoPlayer", streamDataType + " is no existing data type.");
                break;
        }
    }

    /**
     * Builds a player port from a header. It takes a free port, sets the open mode, opens the
     * stream with the header and a 5*1024*1024 = 5,242,880-byte buffer, calls skipErrorData with
     * 0, registers DisplayCallback and starts playEx on the stored texture. Each failure frees
     * what was acquired. playerPort and headerData are assigned only at the end, so other methods
     * see -1 until the port is fully running.
     */
    private boolean handleHeaderData(int streamHandle, byte[] data, int dataSize, int streamOpenMode, HikVideoPlayerCallback playerCallback) {
        // 获取播放组件PlayerPort
        final int port = Player.getInstance().getPort();
        if (port == -1) {
            if (debugEnabled) Log.e("HikVideoPlayer", "handleHeaderData failed! Player getPort is -1");
            return false;
        }
        // 设置播放组件流模式,输入方式
        if (!Player.getInstance().setStreamOpenMode(port, streamOpenMode)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "handleHeaderData failed! Port=" + port + " ,setStreamOpenMode() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(port);
            return false;
        }
        // 输入码流头
        if (!Player.getInstance().openStream(port, data, dataSize, 5 * 1024 * 1024)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "handleHeaderData failed! Port=" + port + " ,openStream() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(port);
            return false;
        }
        Player.getInstance().skipErrorData(port, 0);
        // 设置解码回调函数
        if (!setDisplayCallback(port, playerCallback)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "handleHeaderData failed! Port=" + port + " ,setDisplayCB() ErrorCode is = " + errorCode);
            Player.getInstance().closeStream(port);
            Player.getInstance().freePort(port);
            return false;
        }
        // 播放开始
        if (!Player.getInstance().playEx(port, surfaceTexture)) {
            errorCode = Player.getInstance().getLastError(port);
            if (debugEnabled) Log.e("HikVideoPlayer", "handleHeaderData failed! Port=" + port + " ,playEx() ErrorCode is = " + errorCode);
            Player.getInstance().closeStream(port);
            Player.getInstance().freePort(port);
            return false;
        }

        playerPort = port;
        headerData = data;
        if (debugEnabled) Log.i("HikVideoPlayer", "StreamHandle = " + streamHandle + " <----> PlayerPort=" + playerPort + " will play video ！");
        return true;
    }

    /**
     * If data arrives before a header has produced a port, playerPort is -1; inputData then fails,
     * and the failure is only recorded.
     */
    private void inputStreamData(byte[] data, int dataSize) {
        // 输入码流数据
        if (!Player.getInstance().inputData(playerPort, data, dataSize)) {
            errorCode = Player.getInstance().getLastError(playerPort);
            if (debugEnabled) Log.e("HikVideoPlayer", "An exception occurs with Player inputData(), PlayerPort=" + playerPort + ",ErrorCode is = " + errorCode);
        }
    }

    /**
     * A new DisplayCallback is used for each registration, because the callback unregisters itself
     * after its first frame.
     */
    private boolean setDisplayCallback(int playerPort, HikVideoPlayerCallback playerCallback) {
        DisplayCallback displayCB = new DisplayCallback(this, playerPort, playerCallback);
        return Player.getInstance().setDisplayCB(playerPort, displayCB);
    }

    /**
     * Throws NullPointerException with the given message, so invalid arguments fail at the call
     * rather than inside the native libraries.
     */
    private static <T> T checkNotNull(T reference, @Nullable String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * An empty string is rejected the same way as null.
     */
    private static String checkNotEmpty(String reference, @Nullable String errorMessage) {
        if (TextUtils.isEmpty(reference)) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
