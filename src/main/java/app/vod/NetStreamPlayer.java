/*
 * Plays a live network stream. A playback engine built from the Uri pushes header and data packets
 * through the PlaybackListener callbacks into handleStreamData, which opens a player port on each
 * header and feeds later packets to that port. The player's display callback reports the first
 * rendered frame. start2 or startWithUri move the object out of the stopped state and start the
 * engine, and stop ends recording, releases the engine and port, and returns to stopped. The port,
 * the opened flag and the stop flag are shared between these callbacks and the control methods,
 * and most control calls require opened and a valid port first. Pause, resume, speed, fast forward
 * and frame stepping are rejected with error code 2.
 */
package app.vod;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

import app.playback.NetSdkEngineFactory;
import app.playback.PlaybackControl;
import app.playback.PlaybackListener;
import app.util.LogUtil;

class NetStreamPlayer extends PlayerBase implements PlaybackListener, PlayerCallBack.PlayerDisplayCB {

    private final String tag;

    /**
     * Sentinel meaning no player port is held. checkPlayer rejects calls while port equals it, and
     * closePlayer2 and failed opens reset port to it.
     */
    protected final int noPort;
    /**
     * Value that retryCount is restored to after each packet handled by processStreamData2,
     * allowing up to 15 inputData attempts per packet.
     */
    private final int defaultRetries;

    private final String thumbnailDir;
    private final String unsupportedMessage;

    /**
     * Target thumbnail size in pixels, used by decodeThumbnail both for the final scale and for
     * choosing the decode sample size.
     */
    private final int thumbWidth;
    private final int thumbHeight;

    /**
     * Values of state. state starts at modeStopped, and starting sets modeLive through
     * setPausedState.
     */
    protected final int modeLive;
    protected final int modeStopped;

    /**
     * Player stream buffer size in bytes passed to openStream: 5 * 1024 * 1024.
     */
    private final int streamBufferSize;
    private final int jpegQuality;

    /**
     * Sleep in milliseconds between failed inputData attempts.
     */
    protected final int retryDelayMs;

    protected int port;
    private int retryCount;
    private Uri uri;

    protected Player player;
    private SurfaceView surfaceView;

    protected int state;
    /**
     * Set only by onDisplay when the first frame is shown, and cleared by stop. checkOpened gates
     * capture, audio, recording and time queries on it.
     */
    protected boolean opened;
    /**
     * While true, processStreamData2 drops incoming data. detachSurface sets it and
     * setSurfaceHolder clears it.
     */
    private boolean surfaceDetached;

    /**
     * Last width*height*3 computed by computePictureBufferSize. decodeThumbnail reads it to pick a
     * sample size.
     */
    private int pictureBufferSize;
    /**
     * Running total of the lengths of every packet received, headers included. stop resets it.
     */
    private long bytesReceived;

    private File picFile;
    private File thumbFile;

    protected PlaybackControl netEngine;
    protected MessageCallback messageCallback;

    /**
     * Makes onDisplay fire the open event once per opened header. openStreamHeader clears it.
     */
    protected boolean displayStarted;
    /**
     * Set by stop and cleared by start2 and startWithUri. It ends the retry loop in
     * processStreamData2.
     */
    protected boolean stopRequested;

    protected NetStreamPlayer(Uri uri) throws MediaPlayerException {
        tag = getClass().getSimpleName();
        noPort = -1;
        defaultRetries = 15;
        thumbnailDir = "thumbnails";
        unsupportedMessage = "Not supported operation!";
        thumbWidth = 88;
        thumbHeight = 72;
        modeLive = 0;
        modeStopped = 1;
        streamBufferSize = 5242880;
        jpegQuality = 100;
        retryDelayMs = 10;
        port = -1;
        retryCount = 15;
        uri = null;
        player = null;
        surfaceView = null;
        // Starts stopped so that the first start2 call is accepted.
        state = 1;
        opened = false;
        surfaceDetached = false;
        pictureBufferSize = 0;
        bytesReceived = 0L;
        picFile = null;
        thumbFile = null;
        netEngine = null;
        messageCallback = null;
        displayStarted = false;
        stopRequested = false;
        // Fails with code 6 on a null uri, 3 without a player instance, or 5 if the factory yields
        // no engine. No port is acquired here; that happens when a header packet arrives.
        initialize2(uri);
    }

    private void resetBytesReceived() {
        bytesReceived = 0L;
    }

    /**
     * Byte size of a 3-byte-per-pixel frame; for example, 704x576 gives 1216512. getJpegBytes uses
     * it as an upper bound for the JPEG buffer.
     */
    private int computePictureBufferSize() throws PlayerException, MediaPlayerException {
        checkPlayer();
        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();
        if (!player.getPictureSize(port, width, height)) {
            throw new PlayerException("Player getPictureSize failed!", player.getLastError(port));
        } else {
            pictureBufferSize = width.value * height.value * 3;
            return pictureBufferSize;
        }
    }

    private void deleteThumbFile() {
        try {
            if (thumbFile == null)
                return;
            thumbFile.delete();
            thumbFile = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void deletePicFile() {
        try {
            if (picFile == null)
                return;
            picFile.delete();
            picFile = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the player to encode the current frame as JPEG into a frame-sized buffer, then copies
     * out only the length it reports. Returns an empty array on zero size, allocation failure or
     * zero length, which callers turn into error 13. Throws PlayerException if encoding fails.
     */
    private byte[] getJpegBytes() throws PlayerException, MediaPlayerException {
        checkPlayer();
        int bufferSize = computePictureBufferSize();
        if (bufferSize <= 0)
            return new byte[0];
        byte[] pictureBuffer = null;
        try {
            pictureBuffer = new byte[bufferSize];
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return new byte[0];
        }
        Player.MPInteger length = new Player.MPInteger();
        if (!player.getJPEG(port, pictureBuffer, bufferSize, length)) {
            throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!", player.getLastError(port));
        }
        int dataLength = length.value;
        if (dataLength <= 0)
            return new byte[0];
        ByteBuffer source = ByteBuffer.wrap(pictureBuffer, 0, dataLength);
        if (source == null)
            return new byte[0];
        byte[] jpegData = new byte[dataLength];
        source.get(jpegData);
        return jpegData;
    }

    /**
     * Called only from the constructor. Registers this object as the engine listener, so stream
     * data comes back through onStreamDataWithLength and onStreamData.
     */
    private void initialize2(Uri uri) throws MediaPlayerException {
        if (null == uri) {
            LogUtil.info(tag, "initialize() null == uri");
            throw new MediaPlayerException("initialize() Uri is null!", 6);
        }
        this.uri = uri;
        player = Player.getInstance();
        if (player == null) {
            throw new MediaPlayerException("initialize() Player handle is null!", 3);
        }
        netEngine = NetSdkEngineFactory.createEngine(uri);
        checkEngine();
        netEngine.setListener(this);
        LogUtil.info(tag, "initialize() success");
    }

    private Bitmap decodeThumbnail(byte[] pictureData, int length) {
        if (pictureData == null || pictureData.length <= 0)
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize is sqrt(frame bytes / thumbnail bytes) - 0.5, truncated. For 704x576,
        // 1216512 / 19008 = 64, sqrt gives 8, and the result is 7, so the decoder downsamples
        // before the exact 88x72 scale. computePictureBufferSize must run first, as getJpegBytes
        // does.
        options.inSampleSize = (int) Math.abs(Math.sqrt(pictureBufferSize / (thumbWidth * thumbHeight * 3)) - 0.5D);
        Bitmap bmp = BitmapFactory.decodeByteArray(pictureData, 0, length, options);
        if (bmp == null)
            return null;
        bmp = Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, true);
        if (bmp == null)
            return null;
        else
            return bmp;
    }

    /**
     * Stops the engine and drops the reference. With no engine it only prints the exception, so
     * stop can call it repeatedly. Only the constructor creates an engine, so afterwards
     * startEngine throws code 5.
     */
    protected void releaseEngine() {
        try {
            checkEngine();
            netEngine.stopEngine();
            netEngine = null;
        } catch (MediaPlayerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pause2() throws MediaPlayerException, DNetSDKException,
            PNetSDKException {
        throw new MediaPlayerException(unsupportedMessage, 2);
    }

    @Override
    public Calendar getSystemTime2() throws MediaPlayerException, PlayerException {
        checkOpened();
        checkPlayer();
        Player.MPSystemTime time = new Player.MPSystemTime();
        // Converts the player's frame timestamp into a Calendar. The numbered fields are YEAR(1),
        // MONTH(2), DATE(5), HOUR_OF_DAY(11), MINUTE(12), SECOND(13) and MILLISECOND(14).
        if (!player.getSystemTime(port, time)) {
            throw new PlayerException("getSystemTime() failed!", player.getLastError(port));
        } else {
            Calendar date = Calendar.getInstance();
            date.set(1, time.year);
            // Calendar months start at 0, so a player month of 3 becomes 2.
            date.set(2, time.month - 1);
            date.set(5, time.day);
            date.set(11, time.hour);
            date.set(12, time.min);
            date.set(13, time.sec);
            date.set(14, time.ms);
            return date;
        }
    }

    @Override
    protected float getSpeed() throws MediaPlayerException, DNetSDKException {
        throw new MediaPlayerException(unsupportedMessage, 2);
    }

    @Override
    public int getState() {
        // Reports MODE_STREAM (1) once a frame has been displayed, otherwise 0 (initializing).
        if (opened)
            return PlayerBase.MODE_STREAM;
        else
            return 0;
    }

    @Override
    public long getBytesReceived() {
        return bytesReceived;
    }

    @Override
    public void resume2() throws MediaPlayerException, PlayerException,
            DNetSDKException, PNetSDKException {
        throw new MediaPlayerException(unsupportedMessage, 2);
    }

    @Override
    public void fastForward() throws MediaPlayerException, DNetSDKException,
            PNetSDKException, PlayerException {
        throw new MediaPlayerException(unsupportedMessage, 2);
    }

    @Override
    public void stepFrame() throws MediaPlayerException, DNetSDKException,
            PNetSDKException {
        throw new MediaPlayerException(unsupportedMessage, 2);
    }

    @Override
    public void startAudio2() throws PlayerException, MediaPlayerException {
        checkOpened();
        checkPlayer();
        if (!player.playSound(port)) {
            throw new PlayerException("startAudio(): Player playSound failed!",
                    player.getLastError(port));
        }
    }

    @Override
    public synchronized void stop() {
        // Set before the state check, so a data thread still retrying in processStreamData2 leaves
        // its loop even if the player is already stopped.
        stopRequested = true;
        if (isStoppedState()) {
            return;
        }
        // Recording is stopped while the engine still exists, since stopRecord goes through it.
        // The port is closed after the engine is released, so no more data reaches it.
        stopRecord();
        releaseEngine();
        resetBytesReceived();
        closePlayer2();
        opened = false;
        setStoppedState();
    }

    @Override
    public void stopAudio2() {
        try {
            checkOpened();
            checkPlayer();
            // stopSound takes no port, unlike playSound in startAudio2.
            if (!player.stopSound()) {
                LogUtil.error(tag, "stopAudio() Player stop Audio failed!");
            }
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录像
     */
    @Override
    public void stopRecord() {
        try {
            // Needs opened and an engine; otherwise the exception is printed and nothing is
            // stopped.
            checkOpened();
            checkEngine();
            netEngine.stopRecord();
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisplay(int port, byte[] pDataRGB, int width, int height,
                          int nReserved1, int nReserved2, int reserved1, int reserved2) {
        // Called by the player for displayed frames. Only the first call after each header open
        // marks the player opened and sends event 1 to the callback.
        if (displayStarted) {
            return;
        }
        displayStarted = true;
        opened = true;
        if (messageCallback != null) {
            messageCallback.onEvent(1, 0, 0);
        }
    }

    protected void checkOpened() throws MediaPlayerException {
        if (!opened) {
            throw new MediaPlayerException("MediaPlayer is not Open.", 19);
        }
    }

    protected boolean isPausedState() {
        // True while state is modeLive, which start2 and startWithUri set when starting.
        return state == modeLive;
    }

    protected boolean isStoppedState() {
        return state == modeStopped;
    }

    protected boolean isSurfaceDetached() {
        if (surfaceDetached) {
            return true;
        } else {
            return false;
        }
    }

    protected void checkEngine() throws MediaPlayerException {
        if (netEngine == null) {
            throw new MediaPlayerException("NetSDKEngine is null!", 5);
        }
    }

    /**
     * Precondition for every direct player call: a player instance (code 3) and an acquired port
     * (code 4). Until the first header packet opens a port, such calls fail with code 4.
     */
    protected void checkPlayer() throws MediaPlayerException {
        if (player == null) {
            throw new MediaPlayerException("Player Handle is null!", 3);
        }
        if (noPort == port) {
            throw new MediaPlayerException("Player Port error!", 4);
        }
    }

    /**
     * Releases the port in the order stop, closeStream, freePort, logging each failure but
     * continuing. It then resets port, so checkPlayer fails until the next header opens one.
     */
    protected void closePlayer2() {
        try {
            checkPlayer();
            if (!player.stop(port)) {
                LogUtil.error(tag, "closePlayer(): Player stop  failed!");
            }
            if (!player.closeStream(port)) {
                LogUtil.error(tag, "closePlayer(): Player closeStream  failed!");
            }
            if (!player.freePort(port)) {
                LogUtil.error(tag, "closePlayer(): Player freePort  failed!");
            }
            port = noPort;
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    protected void setPausedState() {
        state = modeLive;
    }

    protected void setStoppedState() {
        state = modeStopped;
    }

    /**
     * Starts the engine on the current uri; startWithUri replaces uri before calling this.
     */
    protected void startEngine() throws DNetSDKException, PNetSDKException,
            MediaPlayerException {
        checkEngine();
        netEngine.start(uri);
    }

    /**
     * Resolves dir, creates any missing parent directories and an empty file, and stores it in
     * picFile. An existing file is kept and later overwritten. Returns false on null or empty
     * arguments or on any exception.
     */
    private boolean createPicFile(String dir, String name) {
        if (dir == null || name == null || dir.equals("") || name.equals("")) {
            return false;
        }
        String path = ensureDirectory(dir);
        if (path == null || path.equals("")) {
            return false;
        }
        try {
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            picFile = new File(fileDir.getAbsolutePath() + File.separator + name);
            if (picFile != null && !picFile.exists()) {
                picFile.createNewFile();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            picFile = null;
            return false;
        }
    }

    @Override
    public synchronized File captureThumbnail(String dir, String name)
            throws PlayerException, MediaPlayerException {
        checkOpened();
        byte[] pictureData = getJpegBytes();
        if (pictureData == null || pictureData.length == 0) {
            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }
        if (!createPicFile(dir, name)) {
            throw new MediaPlayerException("MediaPlayer capture thumbail pic failed!", 11);
        }
        if (!writePicFile(pictureData, pictureData.length)) {
            deletePicFile();
            throw new MediaPlayerException("MediaPlayer capture thumbail pic write failed!", 12);
        }
        return picFile;
    }

    /**
     * 开始录制码流到文件
     */
    @Override
    public void startRecord2(String fileName, String filePath) throws MediaPlayerException {
        // Recording is delegated to the engine, with fileName then filePath passed as received.
        // Failure gives code 8.
        checkOpened();
        checkEngine();
        if (!netEngine.startRecord(fileName, filePath)) {
            throw new MediaPlayerException(
                    "startRecord() NetSDKEngine start record failed!, ", 8);
        }
    }

    @Override
    public synchronized void start2(SurfaceView playView)
            throws DNetSDKException, MediaPlayerException, PNetSDKException {
        // Accepted only in the stopped state; otherwise it logs and returns. State moves to
        // modeLive before validation. A null view or a failed engine start puts it back to stopped
        // and rethrows, and engine failures also call the onReset hook, so the caller can retry.
        // The stored surface is used by openPlayer2 once a header arrives.
        if (!isStoppedState()) {
            LogUtil.error(tag, "start(), not stop state");
            return;
        }
        stopRequested = false;
        setPausedState();
        if (playView == null) {
            setStoppedState();
            LogUtil.error(tag, "start(), live start failed");
            throw new MediaPlayerException("start() live start failed!", 1);
        }
        surfaceView = playView;
        try {
            startEngine();
        } catch (DNetSDKException ex) {
            setStoppedState();
            onReset();
            throw ex;
        } catch (PNetSDKException ex) {
            setStoppedState();
            onReset();
            throw ex;
        } catch (MediaPlayerException ex) {
            setStoppedState();
            onReset();
            throw ex;
        }
    }

    private String buildFileName(String name) {
        final Calendar date = Calendar.getInstance();
        if (date == null)
            return "";
        // Builds a yyyyMMddHHmmssSSS prefix from the current local time, with zero-padded fields
        // and the month shifted from Calendar's 0-based value, followed by "_" and name.
        String fileName = String.format("%04d%02d%02d%02d%02d%02d%03d",
                date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date
                        .get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date
                        .get(Calendar.MINUTE), date.get(Calendar.SECOND), date
                        .get(Calendar.MILLISECOND));
        return fileName + "_" + name;
    }

    private boolean writePicFile(byte[] pictureData, int length) {

        if ((pictureData == null) || (length <= 0)) {
            return false;
        }
        if (picFile == null)
            return false;
        // Decodes and scales the JPEG first, then compress writes it at quality 100 into picFile.
        // On an exception the stream is closed and picFile is deleted.
        Bitmap bmp = decodeThumbnail(pictureData, length);
        if (bmp == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            closeQuietly(out);
            deletePicFile();
            return false;
        }
    }

    private static void closeQuietly(FileOutputStream out) {
        if (out == null)
            return;
        try {
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like createPicFile, but creates only the last directory level through ensureDirectory and
     * stores the result in thumbFile.
     */
    private boolean createThumbFile(String dir, String name) {
        if (dir == null || name == null || dir.equals("") || name.equals("")) {
            return false;
        }
        String path = ensureDirectory(dir);
        if (path == null || path.equals("")) {
            return false;
        }
        try {
            String fileName = path + File.separator + name;
            thumbFile = new File(fileName);
            if (thumbFile != null && !thumbFile.exists()) {
                thumbFile.createNewFile();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            thumbFile = null;
            return false;
        }
    }

    /**
     * Entry point for engine data. Flag 1 marks a stream header, which (re)opens the player and
     * sends event 2 to the callback if that fails. Any other flag is body data fed into the
     * current port. Every packet length counts toward bytesReceived.
     */
    protected void handleStreamData(int nDataFlag, byte[] pBuffer, int nLength) {
        bytesReceived += nLength;
        if (nDataFlag == 1) {
            if (!openStreamHeader(pBuffer, nLength)) {
                if (messageCallback != null) {
                    messageCallback.onEvent(2, 0, 0);
                }
                LogUtil.error(tag, "MediaPlayer Header failed!");
            } else {
                LogUtil.error(tag, "MediaPlayer Header success!");
            }
        } else {
            processStreamData2(pBuffer, nLength);
        }
    }

    /**
     * Writes the JPEG bytes unchanged. On failure it closes the stream, deletes the file and
     * clears thumbFile.
     */
    private boolean writeThumbFile(byte[] pictureData, int length) {
        if ((pictureData == null) || (length <= 0)) {
            return false;
        }
        if (thumbFile == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            if (!thumbFile.exists()) {
                thumbFile.createNewFile();
            }
            Log.e(tag, "mPicPath: " + thumbFile.getAbsolutePath());
            out = new FileOutputStream(thumbFile);
            out.write(pictureData, 0, length);
            out.flush();
            out.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            closeQuietly(out);
            thumbFile.delete();
            thumbFile = null;
            return false;
        }
    }

    protected boolean openStreamHeader(byte[] pBuffer, int nLength) {
        // A new header replaces any open port, so the old one is freed before openPlayer2 acquires
        // another. displayStarted is cleared only on success, so the next displayed frame fires
        // the open event again.
        if (noPort != port) {
            closePlayer2();
        }
        boolean hasOpened = openPlayer2(pBuffer, nLength, 0);
        if (!hasOpened) {
            return false;
        }
        displayStarted = false;
        return hasOpened;
    }

    @Override
    public void startWithUri(SurfaceView playView, Uri uri)
            throws MediaPlayerException, PlayerException, PNetSDKException,
            DNetSDKException {
        // Same flow as start2, but uri is replaced first, even when the call then returns silently
        // because the player is not stopped.
        this.uri = uri;
        if (!isStoppedState()) {
            return;
        }
        stopRequested = false;
        setPausedState();
        if (playView == null) {
            setStoppedState();
            throw new MediaPlayerException("start() live start failed!", 1);
        }
        surfaceView = playView;
        try {
            startEngine();
        } catch (DNetSDKException ex) {
            setStoppedState();
            onReset();
            throw ex;
        } catch (PNetSDKException ex) {
            setStoppedState();
            onReset();
            throw ex;
        } catch (MediaPlayerException ex) {
            setStoppedState();
            onReset();
            throw ex;
        }
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder sh) throws PlayerException, MediaPlayerException {
        // Cleared before checkPlayer, so data feeding resumes even if attaching the display then
        // fails.
        surfaceDetached = false;
        checkPlayer();
        player.setVideoWindow(port, 0, sh);
        if (!player.setDisplayRegion(port, 0, null, sh, 1)) {
            throw new PlayerException("player setDisplayRegion failed and ErrorCode: ",
                    player.getLastError(port));
        }
    }

    @Override
    public void detachSurface() {
        // Set first, so processStreamData2 stops feeding data even when no port is open and the
        // window calls are skipped.
        surfaceDetached = true;
        try {
            checkPlayer();
            player.setVideoWindow(port, 0, null);
            player.setDisplayRegion(port, 0, null, null, 1);
        } catch (MediaPlayerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSpeed(float nSpeed) throws MediaPlayerException {
        throw new MediaPlayerException(unsupportedMessage, 2);
    }

    @Override
    public synchronized void capture(String dir, String name)
            throws PlayerException, MediaPlayerException {
        // Saves the current frame's JPEG bytes as-is to dir/name. Error codes are 19 when not
        // opened, 13 with no picture, 9 if the file is not created and 10 if the write fails,
        // after which the file is removed.
        checkOpened();
        byte[] pictureData = getJpegBytes();
        if (pictureData == null || pictureData.length == 0) {
            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }
        if (!createThumbFile(dir, name)) {
            throw new MediaPlayerException("MediaPlayer capture failed!", 9);
        }
        if (!writeThumbFile(pictureData, pictureData.length)) {
            deleteThumbFile();
            throw new MediaPlayerException("MediaPlayer capture failed!", 10);
        }
    }

    private String ensureDirectory(String path) {
        // Creates only the last path level if it is missing. Returns the absolute path, or "" on
        // empty input or an exception, which callers treat as failure.
        if (path == null || path.equals("")) {
            return "";
        }
        File dir;
        try {
            dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        Log.e(tag, "Picture path: " + path);
        return dir.getAbsolutePath();
    }

    @Override
    public void setMessageCallback2(MessageCallback l)
            throws MediaPlayerException {
        // A null listener is accepted and clears the callback; it is only logged.
        if (l == null) {
            LogUtil.error(tag, "setMessageCallback() messageCallback is null!");
        }
        messageCallback = l;
    }

    @Override
    public void onStreamDataWithLength(int nDataFlag, byte[] pBuffer, int nLength) {
        handleStreamData(nDataFlag, pBuffer, nLength);
    }

    /**
     * 打开播放器预览
     *
     * @param streamMode 流模式
     * @return true：成功，反之，false。
     */
    protected boolean openPlayer2(byte[] headerData, int length, int streamMode) {
        // Opens a port for a header in the given mode: getPort, setStreamOpenMode, openStream with
        // a 5 MiB buffer, register this as the display callback, then play onto the stored
        // surface. The first two failures free the port. Later failures return false with the port
        // still set, which the next openStreamHeader or stop releases. Requires start2 to have
        // stored surfaceView.
        if (headerData == null || length == 0) {
            LogUtil.error(tag, "openPlayer() Stream data error");
            return false;
        }
        if (player == null) {
            LogUtil.error(tag, "openPlayer(): Player handle is null!");
            return false;
        }

        port = player.getPort();
        if (noPort == port) {
            LogUtil.error(tag, "openPlayer(): Player port error!");
            return false;
        }
        if (!player.setStreamOpenMode(port, streamMode)) {
            int ErrorCode = player.getLastError(port);
            player.freePort(port);
            port = noPort;
            LogUtil.error(tag, "openPlayer(): Player setStreamOpenMode failed!" + ErrorCode);
            return false;
        }
        if (!player.openStream(port, headerData, length, streamBufferSize)) {
            LogUtil.error(tag, "openPlayer() mPlayerHandle.openStream failed!Port: "
                    + port + "ErrorCode: " + player.getLastError(port));
            player.freePort(port);
            port = noPort;
            return false;
        }

        if (!player.setDisplayCB(port, this)) {
            LogUtil.error(tag, "openPlayer() mPlayerHandle.setDisplayCB() failed!");
            return false;
        }

        SurfaceHolder playView = surfaceView.getHolder();
        if (null == playView) {
            LogUtil.error(tag, "openPlayer() mPlayer mainSurface is null!");
            return false;
        }
        boolean bPlay = player.play(port, playView);
        if (!bPlay) {
            LogUtil.error(tag, "openPlayer() mPlayerHandle.play failed!Port: " + port
                    + "PlayView Surface: " + playView);
            return false;
        }
        return true;
    }

    protected void processStreamData2(byte[] pBuffer, int length) {
        // Pushes one packet into the player, retrying while it is refused. With retryCount at 15,
        // each failure decrements it and sleeps 10 ms; the 15th failure brings it to 0, so the
        // packet is dropped and the counter restored. Stop, a detached surface or a missing port
        // end the loop at once.
        if (pBuffer == null || length == 0) {
            LogUtil.error(tag, "processStreamData() Stream data error");
            return;
        }
        boolean input = false;
        while (!stopRequested) {
            if (isSurfaceDetached())
                return;
            try {
                checkPlayer();
            } catch (MediaPlayerException e) {
                e.printStackTrace();
                return;
            }
            input = player.inputData(port, pBuffer, length);
            if (!input) {
                retryCount--;
                sleepMs(retryDelayMs);
                if (retryCount > 0) {
                    continue;
                }
            }
            retryCount = defaultRetries;
            return;
        }
    }

    protected void sleepMs(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStreamData(int errorCode, int nLoginID, byte[] pchDVRIP) {
        // Forwards the engine's error code as the event type with zero extras. The login id and
        // address are not used.
        if (messageCallback != null) {
            messageCallback.onEvent(errorCode, 0, 0);
        }
    }

    /**
     * Hook called after a failed engine start. It is empty here, and subclasses can override it.
     */
    public void onReset() {
    }

}
