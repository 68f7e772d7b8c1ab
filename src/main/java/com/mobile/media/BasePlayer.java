/*
 * Plays a live stream. The constructor validates the Uri, takes the Player decoder from
 * Player.getInstance(), gets an engine from NetSdkEngineFactory and registers itself as the
 * engine's data callback. start2 moves state from STOP to START and calls startEngine, which
 * subclasses override; stop stops recording, releases the engine, closes the decoder port and
 * clears opened. The opened flag is set only by the first onDisplay frame, and snapshots,
 * recording and audio all require it through checkOpened. Decoder calls need a valid port and
 * engine calls a non-null engine; the check helpers throw MediaPlayerException with numeric codes.
 */
package com.mobile.media;

import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.playback.DataCallback;
import com.mobile.playback.NetSdkEngineFactory;
import com.mobile.playback.Player2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 实时观看播放
 */
class BasePlayer extends AbstractPlayer implements DataCallback, PlayerCallBack.PlayerDisplayCB {
    /**
     * The log tag comes from the runtime class, so a subclass such as VodPlayer logs under its own
     * simple name.
     */
    private final String tag = getClass().getSimpleName();

    /*
     * Play Constants
     */
    protected final int emptyPort = -1;

    private final int defaultTimeout = 15;

    private final String thumbnailDirName = "thumbnails";

    private final String notSupportedMessage = "Not supported operation!";

    private final int thumbnailWidth = 88;

    private final int thumbnailHeight = 72;

    /**
     * STATE_START and STATE_STOP are the values of state used here; VodPlayer also stores 2 in
     * state to mean paused.
     */
    protected final int STATE_START = 0;

    protected final int STATE_STOP = 1;

    private final int bufferSize = 5 * 1024 * 1024;

    private final int maxProgress = 100;

    protected final int speedStep = 10;

    // 显示句柄
    protected int port = emptyPort;

    // 缓冲进度条
    private int bufferPercent = (int) (maxProgress * 0.15f);

    // 播放地址
    private Uri uri = null;

    // 播放句柄
    protected Player player = null;

    // 视频画面显示界面
    private SurfaceView surfaceView = null;

    // 初始状态
    protected int state = STATE_STOP;

    // 是否已经打开
    protected boolean opened = false;

    // 显示Holder是否脱离
    private boolean displayDetached = false;

    // 当前的图片大小
    private int pictureSize = 0;

    // 设置播放时间
    private long playedTime = 0;

    // 图片文件路径
    private File pendingFile = null;

    // 当前的图片路径
    private File pictureFile = null;

    /*
     * Parameters
     */
    // 播放引擎
    protected Player2 engine = null;

    // 消息回调
    protected MessageCallback messageCallback = null;

    // 首帧回调标志位
    protected boolean frameReceived = false;

    // 是否主动执行stop流程
    protected boolean stopRequested = false;

    /**
     * 说明：包含播放实时视频、录像，音频、图像捕捉等<br>
     * 播放句柄：Player<br>
     * 
     * @param uri
     *            播放地址
     * @throws MediaPlayerException
     *             异常信息
     */
    protected BasePlayer(Uri uri) throws MediaPlayerException {
        // A null Uri fails with code 6, the same code PlayerFactory uses for a null Uri.
        if (null == uri) {
            Log.d(tag, "initialize() null == uri");
            throw new MediaPlayerException("initialize() Uri is null!", 6);
        }

        this.uri = uri;

        // initial Player handle
        player = Player.getInstance();
        // Code 3 matches what checkPlayerPort throws for a missing decoder.
        if (null == player) {
            throw new MediaPlayerException("initialize() Player handle is null!", 3);
        }

        // initial NetSDKEngine handle
        engine = NetSdkEngineFactory.createEngine(uri);
        // This throws code 5 when the factory returned no engine, before setDataCallback below
        // would dereference it.
        checkEngine();

        // 设置播放回调
        engine.setDataCallback(this);
        Log.d(tag, "initialize() success");
    }

    /**
     * 开始播放
     * 
     * @param surface
     *            displayer
     * @throws MediaPlayerException
     *             播放异常
     */
    @Override
    public synchronized void start2(SurfaceView surface) throws DNetSDKException,
            MediaPlayerException, PNetSDKException {
        // Only a stopped player may start; when state is START, or VodPlayer's paused value 2, the
        // call just logs and returns.
        if (false == isStopped()) {
            Log.e(tag, "start(), not stop state");
            return;
        }

        // 设置请求start为true
        stopRequested = false;

        // 设置状态为正在启动
        state = STATE_START;

        // 判断Displayer是否可用
        // 若surface为空，则抛出异常
        if (null == surface) {
            // state was already set to START, so it must be reset here, or every later start2
            // would be ignored as not stopped.
            state = STATE_STOP;
            Log.e(tag, "start(), live start failed");
            throw new MediaPlayerException("start() live start failed!", 1);
        }

        /*
         * Initialize surface
         */
        surfaceView = surface;

        /*
         * Start
         */
        try {
            // Each failure rolls state back to STOP and calls stopBufferThread before rethrowing,
            // so the caller can retry start2. stopBufferThread is a no-op here and is overridden
            // by VodPlayer.
            startEngine();
        } catch (DNetSDKException e) {
            state = STATE_STOP;
            stopBufferThread();
            throw e;
        } catch (PNetSDKException e) {
            state = STATE_STOP;
            stopBufferThread();
            throw e;
        } catch (MediaPlayerException e) {
            state = STATE_STOP;
            stopBufferThread();
            throw e;
        }
    }

    /**
     * 启动播放引擎，子类如需添加特殊处理请重写这个方法
     * 
     * @throws DNetSDKException
     * @throws PNetSDKException
     * @throws MediaPlayerException
     */
    protected void startEngine() throws DNetSDKException, PNetSDKException,
            MediaPlayerException {
        // Live playback starts the engine's real-play stream for the stored Uri; VodPlayer
        // overrides this to start playback instead.
        checkEngine();
        engine.startRealPlay(uri);
    }

    /**
     * 
     * @see stop playing
     */
    @Override
    public synchronized void stop() {
        // stopRequested is set even when the player is already stopped, so the request is recorded
        // in either state.
        stopRequested = true;
        if (isStopped()) {
            return;
        }

        // Recording must stop while the engine still exists; after releaseEngine, stopRecord's
        // engine check would fail and only print a stack trace.
        stopRecord();

        // 释放net engine
        releaseEngine();

        // 播放记录
        playedTime = 0;

        // 停止播放
        closePlayer2();

        // Clearing opened makes snapshot, recording and audio calls fail their checkOpened until
        // opened is set again.
        opened = false;
        state = STATE_STOP;
    }

    /**
     * This stops real play and drops the engine reference. If the engine is already null, the
     * check throws and only a stack trace is printed.
     */
    protected void releaseEngine() {
        try {
            checkEngine();
            engine.stopRealPlay();
            engine = null;
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 回放接口
     */
    @Override
    public void resume2() throws MediaPlayerException, DNetSDKException, PNetSDKException,
            PlayerException {
        // Live streams cannot pause, resume or change speed, so these overrides throw code 2 with
        // the not-supported message.
        throw new MediaPlayerException(notSupportedMessage, 2);
    }

    /**
     * 回放接口
     */
    @Override
    public void pause2() throws MediaPlayerException, PlayerException, DNetSDKException,
            PNetSDKException {
        throw new MediaPlayerException(notSupportedMessage, 2);
    }

    /**
     * Initialize Displayer surface
     * 
     * @param holder
     *            surface holder
     */
    @Override
    public final void setDisplayHolder(SurfaceHolder holder) throws PlayerException,
            MediaPlayerException {
        // The detached flag is cleared before the port check, so it is reset even when the call
        // then throws.
        displayDetached = false;
        checkPlayerPort();
        // The holder is bound as the video window for region 0, but only the display-region result
        // is checked. A failure there carries the decoder's last error code.
        player.setVideoWindow(port, 0, holder);
        boolean ret = player.setDisplayRegion(port, 0, null, holder, 1);
        if (!ret) {
            throw new PlayerException("player setDisplayRegion failed and ErrorCode: ",
                    player.getLastError(port));
        }
    }

    /**
     * Player Cb
     * 
     * @see deinitialize surface
     */
    @Override
    public final void detachDisplay() {
        // The detached flag is set first, then window and region are unbound with null holders. A
        // missing port is only logged, so this can run after stop.
        displayDetached = true;
        try {
            checkPlayerPort();
            player.setVideoWindow(port, 0, null);
            player.setDisplayRegion(port, 0, null, null, 1);
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 快进
     */
    @Override
    public void fastForward() throws MediaPlayerException, DNetSDKException, PNetSDKException {
        throw new MediaPlayerException(notSupportedMessage, 2);
    }

    /**
     * 慢放
     */
    @Override
    public void slowPlay() throws MediaPlayerException, DNetSDKException, PNetSDKException {
        throw new MediaPlayerException(notSupportedMessage, 2);
    }

    /**
     * @see capture picture
     */
    @Override
    public final synchronized void capturePicture(String dir, String fileName)
            throws PlayerException, MediaPlayerException {
        // Order matters: the frame is read before the file is created, so an empty frame never
        // leaves an empty file behind.
        checkOpened();

        // Get picture byte data
        byte[] picData = getPictureBytes();
        // getPictureBytes returns an empty array for an unknown size, a failed allocation or a
        // zero-length JPEG, and all three are reported as code 13.
        if (null == picData || 0 == picData.length) {
            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }

        // Create picture file
        boolean ret = createPictureFile(dir, fileName);
        if (false == ret) {
            throw new MediaPlayerException("MediaPlayer capture failed!", 9);
        }

        // Generate picture
        ret = writePicture(picData, picData.length);
        if (false == ret) {
            // A failed write deletes the file and forgets it. writePicture does the same on an I/O
            // exception, so pictureFile may already be null here.
            try {
                if (null != pictureFile) {
                    pictureFile.delete();
                    pictureFile = null;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            throw new MediaPlayerException("MediaPlayer capture failed!", 10);
        }
    }

    /**
     * Get picture in bytes
     * 
     * @return JPEG picture in bytes
     */
    private byte[] getPictureBytes() throws PlayerException, MediaPlayerException {
        byte[] byteArray;

        checkPlayerPort();

        // Get picture size
        checkPlayerPort();
        Player.MPInteger pictureWidth = new Player.MPInteger();
        Player.MPInteger pictureHeigth = new Player.MPInteger();
        // The decoder reports the current frame's width and height through the two MPInteger
        // holders.
        boolean ret = player.getPictureSize(port, pictureWidth, pictureHeigth);
        if (!ret) {
            throw new PlayerException("Player getPictureSize failed!",
                    player.getLastError(port));
        }

        // Create byte array to save picture stream, if pictureSize is too large, an empty
        // array is returned
        this.pictureSize = pictureWidth.value * pictureHeigth.value * 3;
        // The buffer holds three bytes per pixel, for example 1920x1080 gives 6,220,800 bytes. A
        // zero or negative product, including one wrapped by int overflow, returns an empty array
        // below.
        byte[] jpegWithExif = null;
        if (pictureSize <= 0) {
            return new byte[0];
        }

        // OutOfMemoryError is caught so that an oversized frame yields an empty array instead of
        // ending the capture with an error.
        try {
            jpegWithExif = new byte[pictureSize];
        } catch (OutOfMemoryError e) {
            ThrowableExtension.printStackTrace(e);
            return new byte[0];
        }

        // Get picture Data
        Player.MPInteger size = new Player.MPInteger();
        // getJPEG fills the buffer and writes the real JPEG length into size; only that prefix is
        // copied out below.
        ret = player.getJPEG(port, jpegWithExif, pictureSize, size);
        if (!ret) {
            throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!",
                    player.getLastError(port));
        } else {
            int len = size.value;
            if (len <= 0) {
                return new byte[0];
            }

            // Wrapping with offset 0 and length len sets the limit to len, so get(byteArray)
            // copies exactly the JPEG bytes into the trimmed array.
            ByteBuffer buffer = ByteBuffer.wrap(jpegWithExif, 0, len);
            if (null == buffer) {
                return new byte[0];
            }

            // Keep only the JPEG data
            byteArray = new byte[len];
            buffer.get(byteArray);
        }

        return byteArray;
    }

    /**
     * Prepare dir for picture
     * 
     * @param dir
     *            dir for picture
     * @return dir, or empty string if prepare failed
     */
    private String prepareDirectory(String dir) {
        File file;

        // Check dir
        if ((null == dir) || (dir.equals(""))) {
            // The empty string is the failure signal that createPictureFile checks for.
            return "";
        }

        // Create file
        try {
            file = new File(dir);
            if (false == file.exists()) {
                // mkdir creates only the last level of the path, so the parent directories must
                // already exist.
                file.mkdir();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }

        Log.e(tag, "Picture path: " + dir);
        return file.getAbsolutePath();
    }

    /**
     * Create picture file
     * 
     * @param dir
     *            dir for picture
     * @param fileName
     *            file name for picture
     * @return success or fail
     */
    private boolean createPictureFile(String dir, String fileName) {
        // Check parameter
        if ((null == dir) || (null == fileName) || (dir.equals("")) || (fileName.equals(""))) {
            // A null or empty directory or file name fails at once and leaves pictureFile
            // unchanged.
            return false;
        }

        String preparePath = prepareDirectory(dir);
        if ((null == preparePath) || (preparePath.equals(""))) {
            return false;
        }

        // Create picture file
        try {
            // A missing file is created empty, and an existing one is kept; writePicture later
            // overwrites it.
            pictureFile = new File(preparePath + File.separator + fileName);
            if ((null != pictureFile) && (false == pictureFile.exists())) {
                pictureFile.createNewFile();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            pictureFile = null;
            return false;
        }

        return true;
    }

    /**
     * Generate picture
     * 
     * @param jpegData
     *            JPEG data stream
     * @param jpegLength
     *            data stream length
     * @return success or fail
     */
    private boolean writePicture(byte[] jpegData, int jpegLength) {
        // Check parameter
        if ((null == jpegData) || (jpegLength <= 0)) {
            // These guards only report failure and leave pictureFile as it is; only the exception
            // path below deletes it.
            return false;
        }

        // Check file
        if (null == pictureFile) {
            return false;
        }

        // Write picture
        FileOutputStream outStream = null;
        try {
            // The file is created again if it disappeared between createPictureFile and this
            // write.
            if (false == pictureFile.exists()) {
                pictureFile.createNewFile();
            }
            Log.e(tag, "mPicPath: " + pictureFile.getAbsolutePath());
            // FileOutputStream truncates existing content, so a capture under an existing name
            // replaces the old picture.
            outStream = new FileOutputStream(pictureFile);
            outStream.write(jpegData, 0, jpegLength);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (null != outStream) {
                try {
                    outStream.close();
                } catch (Exception closeError) {
                    ThrowableExtension.printStackTrace(closeError);
                }
            }
            // On any write error the partial file is deleted and pictureFile cleared, and
            // capturePicture turns the false result into code 10.
            pictureFile.delete();
            pictureFile = null;
            return false;
        }

        return true;
    }

    /**
     * start record video
     */
    @Override
    public final void startRecord2(String dir, String name) throws MediaPlayerException {
        // RealPlaying player is not on open state.
        checkOpened();

        // NetSDK engine is null.
        checkEngine();

        // Recording is delegated to the engine and needs opened, meaning the first frame has been
        // shown. A false result maps to code 8.
        boolean ret = engine.startRecording(dir, name);
        if (false == ret) {
            throw new MediaPlayerException("startRecord() NetSDKEngine start record failed!, ", 8);
        }
    }

    /**
     * stop record video
     */
    @Override
    public final void stopRecord() {
        // Check failures are only printed, so stop can call this whether or not recording or
        // playback is active.
        try {
            checkOpened();
            checkEngine();
            engine.stopRecording();
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * @see start audio
     */
    @Override
    public final void startAudio2() throws PlayerException, MediaPlayerException {
        // Player playSound Status: not on play.
        checkOpened();

        // Player Handle is null.
        checkPlayerPort();

        // Sound is played through the decoder port, not the engine. A failure carries the
        // decoder's last error code.
        boolean ret = player.playSound(port);
        if (!ret) {
            throw new PlayerException("startAudio(): Player playSound failed!",
                    player.getLastError(port));
        }
    }

    /**
     * stop audio
     */
    @Override
    public final void stopAudio2() {
        try {
            // Player is not on playSound state.
            checkOpened();

            // Player Handle is null.
            checkPlayerPort();

            // stopSound takes no port, but the port check above still has to pass before it is
            // called.
            boolean ret = player.stopSound();
            if (false == ret) {
                Log.e(tag, "stopAudio() Player stop Audio failed!");
            }
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * @see get open state: 1 opened, 0 closed
     */
    @Override
    public final int getOpenState() {
        // opened is reported as an int: 1 once the first frame has been displayed, 0 otherwise.
        if (opened) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @return state
     */
    protected final boolean isStarted() {
        return (state == STATE_START);
    }

    /**
     * Set started
     */
    protected final void setStarted() {
        // This lets VodPlayer mark a seeked stream as started without going through start2.
        state = STATE_START;
    }

    /**
     * 
     * @return state
     */
    private boolean isStopped() {
        return (state == STATE_STOP);
    }

    /**
     * Player not open.
     * 
     * @see check if the play has opened or not
     */
    protected void checkOpened() throws MediaPlayerException {
        // Code 19 here; VodPlayer overrides this to also reject its paused state, with code 14.
        if (!opened) {
            throw new MediaPlayerException("MediaPlayer is not Open.", 19);
        }
    }

    /**
     * Player Handle is null.
     * 
     * @see check player handle and play port
     */
    protected final void checkPlayerPort() throws MediaPlayerException {
        // Code 3 means there is no decoder. Code 4 means port still holds emptyPort (-1), as it
        // does after closePlayer2.
        if (null == player) {
            throw new MediaPlayerException("Player Handle is null!", 3);
        } else {
            if (emptyPort == port) {
                throw new MediaPlayerException("Player Port error!", 4);
            }
        }
    }

    /**
     * NetSDKEngine is null.
     * 
     * @see empty check for engine
     */
    protected final void checkEngine() throws MediaPlayerException {
        if (null == engine) {
            throw new MediaPlayerException("NetSDKEngine is null!", 5);
        }
    }

    /**
     * 
     * @see set msg call back
     */
    @Override
    public final void setMessageCallback2(MessageCallback callback) throws MediaPlayerException {
        // A null callback is accepted and only logged; it silences first-frame and finish
        // messages, because both senders check for null.
        if (callback == null) {
            Log.e(tag, "setMessageCallback() messageCallback is null!");
        }
        messageCallback = callback;
    }

    /**
     * 
     * @see close player2
     */
    protected final void closePlayer2() {
        // Teardown runs in order: stop decoding, close the stream, free the port. Each failure is
        // only logged, the next step still runs, and port returns to emptyPort after all three.
        try {
            checkPlayerPort();

            boolean ret = player.stop(port);
            if (false == ret) {
                Log.e(tag, "closePlayer(): Player stop  failed!");
            }

            ret = player.closeStream(port);
            if (false == ret) {
                Log.e(tag, "closePlayer(): Player closeStream  failed!");
            }

            ret = player.freePort(port);
            if (false == ret) {
                Log.e(tag, "closePlayer(): Player freePort  failed!");
            }

            port = emptyPort;
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 首帧回调
     */
    @Override
    public void onDisplay(int port, byte[] data, int size, int width, int height,
            int frameType, int frameIndex, int length) {
        // Only the first displayed frame acts: it sets opened and sends message 1. stop does not
        // clear frameReceived.
        if (frameReceived) {
            return;
        }
        // 首帧回调
        frameReceived = true;
        opened = true;
        if (null != messageCallback) {
            messageCallback.onMessage(1);
        }
    }

    /**
     * start2 calls this hook when startEngine fails; VodPlayer overrides it to end its buffer
     * thread.
     */
    public void stopBufferThread() {
        // do nothing
    }
}
