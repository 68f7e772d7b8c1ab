/*
 * Defines the controls a caller uses to drive a stream engine: starting and stopping live and
 * playback sessions, changing speed, seeking, recording to a file, reading progress and
 * registering a listener. Most of these calls can throw either SDK exception type.
 */
package app.playback;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;

public interface PlaybackControl {
    void start(Uri dataSource) throws DNetSDKException, PNetSDKException;

    void stopEngine();

    void startPlayback(Uri dataSource) throws DNetSDKException, PNetSDKException;

    void stop();

    void resume() throws DNetSDKException, PNetSDKException;

    void pause() throws DNetSDKException, PNetSDKException;

    void fastForward() throws DNetSDKException, PNetSDKException;

    void slow() throws DNetSDKException, PNetSDKException;

    void seek(long time) throws DNetSDKException, PNetSDKException;

    /**
     * Takes a new source alongside the seek time.
     */
    void seekWithUri(long time, Uri uri) throws DNetSDKException, PNetSDKException;

    void setListener(PlaybackListener listener);

    boolean startRecord(String filePath, String fileName);

    void stopRecord();

    int getProgress() throws DNetSDKException, PNetSDKException;

    int MODE_LIVE = 0x1;
    int MODE_PLAYBACK = 0x2;
}
