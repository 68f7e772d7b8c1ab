/*
 * Defines the common contract for a media player: start2 on a SurfaceView, stop, pause2/resume2,
 * fast and slow play, audio, recording, snapshots and a message callback. Display attachment,
 * seeking, recording and the time getters have empty default bodies, and the getters return 0. A
 * subclass therefore overrides only what its stream supports and inherits silent no-ops for the
 * rest.
 */
package com.mobile.media;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

/**
 * player 接口
 */
public abstract class AbstractPlayer {

	/**
	 * stop playing
	 */
	public abstract void stop();

	/**
	 * pause playing
	 */
	public abstract void pause2() throws PlayerException, PNetSDKException,
			DNetSDKException, MediaPlayerException;

	/**
	 * resume playing
	 * 
	 * @throws PNetSDKException
	 */
	public abstract void resume2() throws PlayerException, PNetSDKException,
			DNetSDKException, MediaPlayerException;

	/**
	 * setDisPlayHolder
	 */
	public void setDisplayHolder(SurfaceHolder holder)
			throws PlayerException, MediaPlayerException {

	}

	/**
	 * detach Display
	 */
	public void detachDisplay() {

	}

	/**
	 * setMessageCallback
	 */
	public abstract void setMessageCallback2(MessageCallback callback)
			throws MediaPlayerException;

	/**
	 * capture pictures
	 */
	public abstract void capturePicture(String dir, String fileName)
			throws PlayerException, MediaPlayerException;

	/**
	 * start audio
	 */
	public abstract void startAudio2() throws PlayerException,
			MediaPlayerException;

	/**
	 * stop audio
	 */
	public abstract void stopAudio2();

	/**
	 * start play
	 */
	public abstract void start2(SurfaceView displayer)
			throws MediaPlayerException, PlayerException, PNetSDKException,
			DNetSDKException;

	/**
	 * setPlayedTime
	 */
	public void setPlayedTime2(long time, Uri uri) throws MediaPlayerException,
			PlayerException, PNetSDKException, DNetSDKException {

	}

	/**
	 * start record
	 */
	public void startRecord2(String dir, String name)
			throws MediaPlayerException {

	}

	/**
	 * stop record
	 */
	public void stopRecord() {

	}

	/**
	 * get open state
	 */
	public abstract int getOpenState();

	/**
	 * fast forward
	 */
	public abstract void fastForward() throws MediaPlayerException,
			PlayerException, PNetSDKException, DNetSDKException;

	/**
	 * slow play mode
	 */
	public abstract void slowPlay() throws MediaPlayerException,
			PlayerException, PNetSDKException, DNetSDKException;

	/**
	 * get played time
	 */
	public long getPlayedTime() throws MediaPlayerException, PlayerException {

		// The default played time is 0 for players that track no position; VodPlayer overrides
		// this to ask the decoder port.
		return 0;
	}

	/**
	 * get total time
	 */
	public long getTotalTime() throws PlayerException, MediaPlayerException {

		// Total time stays 0 unless a subclass overrides it; BasePlayer and VodPlayer both inherit
		// this value.
		return 0;
	}
}
