// Stand-in for the Hikvision PlayM4 player (native decoder of a video device's stream, which is not
// rebuilt): ports open and close, playEx shows one blank frame (so the display callback reports
// that it plays), and a snapshot is a JPEG of that blank frame. There is no stream time.
// A local file plays on a clock (speed halved or doubled by slow/fast, stopped by pause); its length
// is the duration an MP4 file states in its movie header, and the end callback fires when the clock
// reaches it. Input data is consumed at once, so the source buffer is always empty.
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class Player {

    private static final Player INSTANCE = new Player();
    private static final int FRAME_WIDTH = 640, FRAME_HEIGHT = 360;

    private final Map<Integer, PlayerCallBack.PlayerDisplayCB> ports = new HashMap<>();
    private int nextPort;
    private final Map<Integer, FileClock> files = new HashMap<>();
    private final Map<Integer, PlayerCallBack.PlayerPlayEndCB> endCallbacks = new HashMap<>();

    /** Play position of an opened file: milliseconds played, running while started and not paused. */
    private static final class FileClock {
        long fileMs, playedMs, since;
        float speed = 1f;
        boolean running, endReported;

        long played() {
            long ms = playedMs + (running ? (long) ((System.currentTimeMillis() - since) * speed) : 0);
            return Math.min(ms, fileMs);
        }

        void hold() {
            playedMs = played();
            since = System.currentTimeMillis();
        }
    }

    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year, month, day, hour, min, sec, ms;
    }

    public static Player getInstance() {
        return INSTANCE;
    }

    /**
     * Ports never run out here, while the real player has a limited pool and returns -1 when it is
     * used up.
     */
    public synchronized int getPort() {
        ports.put(nextPort, null);
        return nextPort++;
    }

    public synchronized boolean freePort(int port) {
        if (!ports.containsKey(port))
            return false;
        ports.remove(port);
        return true;
    }

    private synchronized boolean open(int port) {
        return ports.containsKey(port);
    }

    public int getLastError(int port) {
        return open(port) ? 0 : 2;
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return open(port);
    }

    public boolean openStream(int port, byte[] header, int headerSize, int bufferSize) {
        return open(port);
    }

    public boolean skipErrorData(int port, int skip) {
        return open(port);
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callback) {
        if (!ports.containsKey(port))
            return false;
        ports.put(port, callback);
        return true;
    }

    public boolean playEx(int port, SurfaceTexture surface) {
        PlayerCallBack.PlayerDisplayCB callback;
        synchronized (this) {
            if (!ports.containsKey(port))
                return false;
            callback = ports.get(port);
        }
        // The display callback gets null data of size 0 at a fixed 640 by 360, once per call,
        // while the real player calls it for each decoded frame with that frame's data.
        if (callback != null)
            callback.onDisplay(port, null, 0, FRAME_WIDTH, FRAME_HEIGHT, 0, 0, 0);
        return true;
    }

    public boolean inputData(int port, byte[] data, int dataSize) {
        return open(port);
    }

    public boolean resetSourceBuffer(int port) {
        return open(port);
    }

    public synchronized boolean pause(int port, int pause) {
        FileClock clock = files.get(port);
        if (clock != null) {
            clock.hold();
            clock.running = pause == 0;
        }
        return open(port);
    }

    public synchronized boolean stop(int port) {
        FileClock clock = files.get(port);
        if (clock != null) {
            clock.hold();
            clock.running = false;
        }
        return open(port);
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callback) {
        if (!ports.containsKey(port))
            return false;
        endCallbacks.put(port, callback);
        return true;
    }

    public synchronized boolean openFile(int port, String path) {
        File file = new File(path);
        if (!ports.containsKey(port) || !file.isFile())
            return false;
        FileClock clock = new FileClock();
        clock.fileMs = mp4DurationMs(file);
        files.put(port, clock);
        return true;
    }

    public synchronized boolean closeFile(int port) {
        endCallbacks.remove(port);
        return files.remove(port) != null;
    }

    /** Starts the file clock, or shows a first frame of an opened stream to its display callback. */
    public boolean play(int port, SurfaceHolder holder) {
        synchronized (this) {
            FileClock clock = files.get(port);
            // An opened file only starts its clock: nothing is drawn on the holder and no display
            // callback comes, unlike the real player, which decodes the file onto the surface.
            if (clock != null) {
                clock.since = System.currentTimeMillis();
                clock.running = true;
                return true;
            }
        }
        return playEx(port, null);
    }

    /**
     * Like the window, region, buffer, sound and pre-record calls below, this only checks the
     * port, so nothing is shown or heard and no pre-record data arrives, unlike the real player.
     */
    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return open(port);
    }

    public boolean setDisplayRegion(int port, int region, Object rect, SurfaceHolder holder, int enable) {
        return open(port);
    }

    public boolean setDisplayBuf(int port, int frames) {
        return open(port);
    }

    public int getSourceBufferRemain(int port) {
        return 0;
    }

    public boolean fast(int port) {
        return changeSpeed(port, 2f);
    }

    public boolean slow(int port) {
        return changeSpeed(port, 0.5f);
    }

    private synchronized boolean changeSpeed(int port, float factor) {
        FileClock clock = files.get(port);
        if (clock == null || clock.speed * factor > 16 || clock.speed * factor < 1f / 16)
            return false;
        clock.hold();
        clock.speed *= factor;
        return true;
    }

    /** Length of the opened file in seconds, -1 without one. */
    public synchronized long getFileTime(int port) {
        FileClock clock = files.get(port);
        return clock == null ? -1 : clock.fileMs / 1000;
    }

    /** Seconds played, -1 without a file; reports the end once the clock reaches the file's length. */
    public int getPlayedTime(int port) {
        PlayerCallBack.PlayerPlayEndCB ended = null;
        long played;
        synchronized (this) {
            FileClock clock = files.get(port);
            if (clock == null)
                return -1;
            played = clock.played();
            // The end callback fires only inside a getPlayedTime call that finds the clock at the
            // end, so it needs polling, whereas the real player fires it by itself.
            if (clock.running && clock.fileMs > 0 && played >= clock.fileMs && !clock.endReported) {
                clock.endReported = true;
                ended = endCallbacks.get(port);
            }
        }
        if (ended != null)
            ended.onPlayEnd(port);
        return (int) (played / 1000);
    }

    public synchronized boolean setPlayedTimeEx(int port, int ms) {
        FileClock clock = files.get(port);
        if (clock == null || ms < 0 || ms > clock.fileMs)
            return false;
        clock.playedMs = ms;
        clock.since = System.currentTimeMillis();
        clock.endReported = false;
        return true;
    }

    public synchronized float getPlayPos(int port) {
        FileClock clock = files.get(port);
        if (clock == null)
            return -1;
        return clock.fileMs == 0 ? 0 : (float) clock.played() / clock.fileMs;
    }

    public synchronized boolean setPlayPos(int port, float pos) {
        FileClock clock = files.get(port);
        return clock != null && pos <= 1 && setPlayedTimeEx(port, (int) (pos * clock.fileMs));
    }

    /** The duration of the "mvhd" box inside "moov", in milliseconds; 0 when the file has none. */
    private static long mp4DurationMs(File file) {
        // A file without a readable moov/mvhd box gets length 0, so getFileTime gives 0 and the
        // end callback never fires, while the real player takes the length from the stream it
        // decodes.
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0, end = in.length();
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xFFFFFFFFL;
                int type = in.readInt();
                if (size == 1)
                    size = in.readLong();
                else if (size == 0)
                    size = end - pos;
                if (size < 8)
                    return 0;
                if (type == 0x6D6F6F76) { // moov: look at its children
                    end = pos + size;
                    pos += 8;
                    continue;
                }
                if (type == 0x6D766864) { // mvhd
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xFFFFFFFFL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                }
                pos += size;
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    public boolean closeStream(int port) {
        return open(port);
    }

    public boolean setVideoWindowEx(int port, int region, SurfaceTexture surface) {
        return open(port);
    }

    public boolean playSound(int port) {
        return open(port);
    }

    public boolean stopSound() {
        return true;
    }

    public boolean setPreRecordFlag(int port, boolean flag) {
        return open(port);
    }

    public boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB callback) {
        return open(port);
    }

    public boolean getSystemTime(int port, MPSystemTime time) {
        return false;
    }

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        if (!open(port))
            return false;
        width.value = FRAME_WIDTH;
        height.value = FRAME_HEIGHT;
        return true;
    }

    public boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger jpegSize) {
        if (!open(port))
            return false;
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF202020);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        if (jpeg.size() > bufferSize)
            return false;
        System.arraycopy(jpeg.toByteArray(), 0, buffer, 0, jpeg.size());
        jpegSize.value = jpeg.size();
        return true;
    }
}
