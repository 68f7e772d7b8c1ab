/*
 * Plays recorded video pulled by time through netEngine and decoded on the base player's port.
 * start2 and startWithUri start playback and a once-per-second timer that raises event 101 once
 * the engine reports progress 100 and the source buffer is empty. startEngine also starts a thread
 * that polls the source buffer every 500 ms and pauses or resumes fetching to keep it between 1 MB
 * and 2 MB. Speed changes go to both the engine and the player within levels -3 to 3. seek and
 * seekWithUri close the decoder, have the engine reopen at the offset and restart the timer.
 * progressTimer is guarded by this object's monitor, and playbackState is shared with the monitor
 * thread.
 */
package app.vod;

import android.net.Uri;
import android.view.SurfaceView;

import app.playback.PlaybackListener;
import app.util.LogUtil;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类介绍：VOD平台流播放
 */

class VodPlayer extends NetStreamPlayer {
    private static final String TAG = "VodPlayer";

    /**
     * speedLevel moves one step per speed call within minSpeedLevel and maxSpeedLevel; stop resets
     * it to normalSpeed.
     */
    private final int normalSpeed = 0;
    private final int minSpeedLevel = -3;
    private final int maxSpeedLevel = 3;
    /**
     * Engine progress must equal this for the end check to pass.
     */
    private final int fullBufferPercent = 100;
    private final int progressIntervalMs = 1000;
    private final static int STATE_STARTED = 1;
    private final static int STATE_PAUSED = 2;
    protected final int initialSpeed = 2;
    private Uri uri2 = null;
    private int bufferPercent = 0;
    private Timer progressTimer = null;
    private int speedLevel = 0;
    /**
     * Volatile because the monitor thread reads it while onReset writes it from another thread.
     */
    protected volatile boolean monitoring = true;
    /**
     * The run loop exits once this no longer points at itself, so dropping the reference ends the
     * thread after its current poll.
     */
    private volatile BufferMonitorThread monitorThread;
    // 取流暂停后为 STATE_STARTED，取流恢复后为 STATE_PAUSED
    private int playbackState = STATE_PAUSED;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, passed to setDisplayBuf in startEngine.
     */
    private int displayBufferSize = 5 * 1024 * 1024;


    /**
     * 创建vod
     */
    VodPlayer(Uri uri) throws MediaPlayerException {
        super(uri);
        this.uri2 = uri;
    }

    private class BufferMonitorThread extends Thread {
        @Override
        public void run() {
            // Runs until onReset clears monitoring or drops this thread. Both are read once per
            // cycle, so the thread can outlive onReset by one poll.
            while (monitoring && monitorThread == this) {
                //获取缓冲区剩余数据量
                int leftBufferBytes = player.getSourceBufferRemain(port);
                LogUtil.debug(TAG, "leftBufferBytes::" + leftBufferBytes);
                // 剩余不足1M时恢复取流，达到2M时暂停取流
                if (leftBufferBytes <= 1024 * 1024 && playbackState == STATE_STARTED) {
                    computePictureBufferSize();
                } else if ((leftBufferBytes >= 2048 * 1024) && (playbackState == STATE_PAUSED)) {
                    getJpegBytes();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 启动缓冲区监控线程
     */
    private void deleteThumbFile() {
        // Turns monitoring back on and starts a thread only if none is registered. After onReset
        // has cleared the reference, the next call starts a fresh thread.
        monitoring = true;
        if (null == monitorThread) {
            monitorThread = new BufferMonitorThread();
            monitorThread.start();
        }
    }

    /**
     * 判断码流是否已全部取完且缓冲区已播放完
     *
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    private boolean deletePicFile() throws MediaPlayerException,
            DNetSDKException, PNetSDKException {

        // Returns false until engine, player and port are ready. Otherwise it returns true only
        // when the engine reports 100 and the source buffer holds 0 bytes, and it stores the
        // progress in bufferPercent.
        if (null == netEngine || null == player || -1 == port)
            return false;
        bufferPercent = netEngine.getProgress();
        if (fullBufferPercent == bufferPercent
                && 0 == player.getSourceBufferRemain(port)) {
            return true;
        } else {
            return false;
        }
    }

    private void startProgressTimer() {
        try {
            // Each call creates a new Timer that runs its task at once and then every 1000 ms.
            progressTimer = new Timer();
            progressTimer.schedule(new ProgressTimerTask(), 0,
                    progressIntervalMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ProgressTimerTask extends TimerTask {
        /**
         * Read while the task is built, after progressTimer already holds the new timer, so the
         * task can stop only its own timer and not one started later by seek.
         */
        private final Timer ownerTimer = progressTimer;

        @Override
        public void run() {
            try {
                if (deletePicFile()) {
                    // The end event is sent only when a messageCallback exists; without one the
                    // timer keeps polling.
                    if (null != messageCallback) {
                        messageCallback.onEvent(
                                101, 0, 0);

                        synchronized (VodPlayer.this) {
                            if (ownerTimer == progressTimer) stopProgressTimer();
                        }
                    }
                }
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            } catch (DNetSDKException e) {
                e.printStackTrace();
            } catch (PNetSDKException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so the timer task and stop or seek cannot cancel and clear the field at the
     * same time.
     */
    private synchronized void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    protected void releaseEngine() {
        // Ends buffer monitoring before stopping engine playback. A missing engine is printed, not
        // thrown.
        onReset();
        try {
            checkEngine();

            netEngine.stop();
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否处于暂停状态
     */
    protected boolean resetBytesReceived() {

        // State 2 is set by resume2 and cleared to 0 by fastForward; checkOpened also rejects it.
        if (state == 2) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 暂停取流
     **/
    protected void getJpegBytes() {
        // playbackState changes only after pause succeeds, so a failed pause is retried at the
        // next poll.
        try {
            if (null == netEngine) {
                return;
            }
            netEngine.pause();
            LogUtil.debug("VodPlayer", "----------------------pause-----------------");
            playbackState = STATE_STARTED;
        } catch (DNetSDKException e) {
            e.printStackTrace();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        }

    }

    /**
     * 恢复取流
     **/
    protected void computePictureBufferSize() {
        // playbackState changes only after resume succeeds, so a failed resume is retried at the
        // next poll.
        try {
            if (null == netEngine) {
                return;
            }
            netEngine.resume();
            LogUtil.debug("VodPlayer", "---------------------resume");
            playbackState = STATE_PAUSED;
        } catch (DNetSDKException e) {
            e.printStackTrace();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放器快放
     *
     * @throws DNetSDKException, PNetSDKException , MediaPlayerException
     */
    @Override
    public void pause2() throws DNetSDKException,
            PNetSDKException, MediaPlayerException {
        checkOpened();
        checkPlayer();
        checkEngine();

        // Raises the speed one level and tells both engine and player, so fetch and display stay
        // in step. Example: level 3 goes to 4, which is over the limit, so it returns to 3 and
        // nothing is sent.
        speedLevel++;

        if (speedLevel > maxSpeedLevel) {
            speedLevel = 3;
            return;
        }

        netEngine.fastForward();

        player.fast(port);
    }

    /**
     * @throws PlayerException
     * @function: 获取当前播放时间
     */
    @Override
    public synchronized long getDuration()
            throws PlayerException,
            MediaPlayerException {
        checkPlayer();
        long time = player.getPlayedTime(port);
        return time;
    }

    /**
     * 播放器暂停
     *
     * @throws PlayerException
     * @throws DNetSDKException
     * @throws PNetSDKException
     * @throws MediaPlayerException
     */
    @Override
    public void resume2() throws PlayerException,
            DNetSDKException, PNetSDKException, MediaPlayerException {
        // Pauses only the local player and sets state 2. Engine fetching goes on until the monitor
        // thread pauses it once the buffer fills.
        if (!isPausedState()) {
            LogUtil.debug(VodPlayer.class.getSimpleName(),
                    "pause() Isnot on Start State!");

            return;
        }

        checkPlayer();
        checkEngine();

        if (!player.pause(port, 1))
            throw new PlayerException("VodPlayer pause failed!",
                    player.getLastError(port));

        state = 2;
    }

    /**
     * 播放器恢复播放
     *
     * @throws DNetSDKException, PNetSDKException, PlayerException,
     *                           MediaPlayerException
     */
    @Override
    public void fastForward() throws DNetSDKException,
            PNetSDKException, PlayerException, MediaPlayerException {
        // Resumes the local player only from state 2.
        if (!resetBytesReceived())
            return;

        checkPlayer();
        checkEngine();

        if (!player.pause(port, 0))
            throw new PlayerException("VodPlayer resume failed!",
                    player.getLastError(port));

        state = 0;
    }

    /**
     * 播放器慢放
     *
     * @throws DNetSDKException
     * @throws PNetSDKException
     * @throws MediaPlayerException
     */
    @Override
    public void stepFrame() throws DNetSDKException,
            PNetSDKException, MediaPlayerException {
        checkOpened();
        checkPlayer();
        checkEngine();

        // Mirror of pause2 downward. Example: -3 goes to -4, returns to -3, and nothing is sent.
        speedLevel--;

        if (speedLevel < minSpeedLevel) {
            speedLevel = -3;
            return;
        }

        netEngine.slow();

        player.slow(port);
    }

    /**
     * 停止播放
     */
    @Override
    public synchronized void stop() {
        // Monitoring ends before the base stop, then the timer is stopped and the speed level
        // reset.
        onReset();
        super.stop();
        stopProgressTimer();
        speedLevel = normalSpeed;
    }

    @Override
    protected void checkOpened() throws MediaPlayerException {
        if ((state == 2) || (!opened)) {
            throw new MediaPlayerException("MediaPlayer is not on Play.",
                    14);
        }
    }

    @Override
    protected void startEngine() throws DNetSDKException,
            PNetSDKException, MediaPlayerException {
        // The display buffer is set before fetching begins, and the monitor thread starts before
        // startPlayback so throttling is active from the first block.
        if (null == uri2) {
            throw new MediaPlayerException("startNetSDK() Uri is null!",
                    6);
        }
        player.setDisplayBuf(port, displayBufferSize);
        checkEngine();
        LogUtil.info("VodPlayer", "startNetSDK(), mUri:" + uri2.toString());
        deleteThumbFile();
        netEngine.startPlayback(uri2);
    }

    @Override
    public void onReset() {
        // The thread is neither interrupted nor joined; it leaves its loop at its next check.
        monitoring = false;
        if (null != monitorThread) {
            monitorThread = null;
        }
    }

    /**
     * 播放器开始播放
     *
     * @param holder
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    @Override
    public synchronized void start2(SurfaceView holder)
            throws MediaPlayerException, DNetSDKException, PNetSDKException {
        super.start2(holder);
        startProgressTimer();
    }

    /**
     * 播放器开始播放
     *
     * @param holder, uri
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    @Override
    public synchronized void startWithUri(SurfaceView holder, Uri uri)
            throws MediaPlayerException, DNetSDKException, PNetSDKException {
        // Stores the URI so startEngine and seekWithUri use it.
        uri2 = uri;
        LogUtil.info("VodPlayer", "start(), mUri:" + uri2.toString());
        super.start2(holder);
        startProgressTimer();
    }

    @Override
    protected boolean openStreamHeader(byte[] dataBuffer, int length) {
        // Any open port is closed first, so each header, including the one after a seek, gets a
        // fresh decoder port.
        if (-1 != this.port) {
            closePlayer2();
        }

        boolean succeed = openPlayer2(dataBuffer, length,
                1);
        if (!succeed) {
            return false;
        }
        displayStarted = false;
        return succeed;
    }

    /**
     * 定位到某个相对时间
     *
     * @param seekTimePoint 待定位的相对时间点
     * @throws DNetSDKException
     * @throws PNetSDKException
     * @throws MediaPlayerException
     * @throws PlayerException
     */
    @Override
    public synchronized void seek(long seekTimePoint) throws DNetSDKException,
            PNetSDKException, MediaPlayerException, PlayerException {
        LogUtil.info("VodPlayer", "setPlayedTime(), mUri:" + uri2.toString());

        // A negative offset is rejected before anything is torn down.
        if (seekTimePoint < 0) {
            throw new MediaPlayerException(
                    "setPlayedTime() failed and time is null!");
        }
        // Timer, recording and audio stop and opened is cleared before the decoder closes. The
        // listener is set to null and back to this around closePlayer2, and the engine seeks only
        // after that. The timer restarts after the seek.
        stopProgressTimer();
        stopRecord();
        stopAudio2();
        opened = false;
        netEngine.setListener((PlaybackListener) null);
        closePlayer2();
        netEngine.setListener(this);
        checkEngine();

        netEngine.seek(seekTimePoint);
        startProgressTimer();
        setPausedState();
    }

    /**
     * [网络拉流定位到某个相对时间]
     *
     * @param seekTimePoint
     */
    @Override
    public synchronized void seekWithUri(long seekTimePoint, Uri uri)
            throws DNetSDKException, PNetSDKException, MediaPlayerException, PlayerException {
        // Logs the previous URI, then replaces it with the new one.
        LogUtil.info("VodPlayer", "setPlayedTime(), mUri:" + uri2.toString());
        uri2 = uri;
        if (seekTimePoint < 0) {
            throw new MediaPlayerException(
                    "setPlayedTime() failed and time is null!");
        }

        stopProgressTimer();
        stopRecord();
        stopAudio2();
        opened = false;

        netEngine.setListener((PlaybackListener) null);
        closePlayer2();
        netEngine.setListener(this);

        checkEngine();

        netEngine.seekWithUri(seekTimePoint, uri);

        startProgressTimer();
        setPausedState();
    }

    @Override
    protected void processStreamData2(byte[] source, int length) {
        // Retries the input every 10 ms while the player refuses it, until the data is accepted,
        // stop is requested or the player check fails. Example: a refusal lasting 50 ms takes
        // about five retries.
        if (null == source || 0 == length) {
            LogUtil.debug(VodPlayer.class.getSimpleName(),
                    "processStreamData() Stream data error");

        } else {
            while (!stopRequested) {
                try {
                    checkPlayer();
                } catch (MediaPlayerException e) {
                    return;
                }

                if (!player.inputData(port, source, length)) {
                    sleepMs(10);
                } else {
                    return;
                }
            }
        }
    }

    @Override
    protected float getSpeed() throws DNetSDKException,
            MediaPlayerException {
        // Returns 0 whatever the current speedLevel.
        return 0.0f;
    }

}
