package com.mobile.playback;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;

/**
 * Contract for one live view (realPlay) and one time-based playback. Both start methods read their
 * parameters from the URI: userid and channelno, plus streamtype for realPlay or starttime and
 * endtime in epoch milliseconds for playback. Pause, resume, fast, slow, seek and position act on
 * the playback opened by startPlayBack. The stop methods report no failure to the caller.
 * Recording works only while realPlay or playback runs, and writes to the directory joined with
 * the file name.
 */
public interface Player2 {

    /**
     * Set the callback that returns the media data
     * @param callback The callback; null is rejected
     */
    public void setDataCallback(DataCallback callback);

    /**
     * Start realPlay
     * @param videoURI The URI carrying the realPlay parameters
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void startRealPlay(Uri videoURI) throws DNetSDKException,
            PNetSDKException;

    /**
     * Stop realPlay
     */
    public void stopRealPlay();

    /**
     * Start playback
     * @param videoURI The URI carrying the playback parameters
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void startPlayBack(Uri videoURI) throws DNetSDKException,
            PNetSDKException;

    /**
     * Stop playback
     */
    public void stopPlayBack();

    /**
     * Resume playback
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void resumePlayBack() throws DNetSDKException, PNetSDKException;

    /**
     * Pause playback
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void pausePlayBack() throws DNetSDKException, PNetSDKException;

    /**
     * Fast forward
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void fastForward() throws DNetSDKException, PNetSDKException;

    /**
     * Slow forward
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void slowForward() throws DNetSDKException, PNetSDKException;

    /**
     * Jump to specific playback position
     * @param startTime Offset in milliseconds from the URI's start time
     * @param videoURI The URI carrying the playback parameters
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public void seekPlayBack(long startTime, Uri videoURI)
            throws DNetSDKException, PNetSDKException;

    /**
     * Get current playback position
     * @return the playback position
     * @throws DNetSDKException
     * @throws PNetSDKException
     */
    public int getPlayBackPos() throws DNetSDKException, PNetSDKException;

    /**
     * Start video recording for current playing channel
     * @param directory The first part of the destFile, it is the directory
     * @param destFile The second part of the destFile, it is the file name
     * @return Whether the recording is successfully
     */
    public boolean startRecording(String directory, String destFile);

    /**
     * Stop video recording for current recording channel
     */
    public void stopRecording();
}
