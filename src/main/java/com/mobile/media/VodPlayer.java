package com.mobile.media;

import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Playback player: state 2 means paused, and a buffer thread throttles the network stream while
 * playing.
 */
final class VodPlayer extends BasePlayer {
	/*
	 * Constants
	 */
	// Normal speed
	private final int normalSpeed = 0;

	// Slowest speed
	private final int minSpeed = -3;

	// Fastest speed
	private final int maxSpeed = 3;

	// 缓冲条
	private final int maxBufferPercent = 100;

	// 进度定时器周期
	private final int timerPeriod = 1000;

	// 播放状态
	protected final int statePlaying = 2;

	/*
	 * Parameters
	 */
	// 地址
	private Uri vodUri = null;

	// 缓冲条
	private int bufferPercent = 0;

	// 进度条
	private Timer progressTimer = null;

	// 快进快退
	private int speedLevel = 0;

	// 是否正在缓冲数据流
	protected volatile boolean bufferingEnabled = true;

	// 缓冲进程
	private volatile BufferThread bufferThread;

	// 数据流状态：1 暂停，2 播放
	private int playState = statePlaying;

	// 显示缓冲区大小
	private int displayBufferSize = 5 * 1024 * 1024;

	VodPlayer(Uri uri) throws MediaPlayerException {
		super(uri);
		// Kept here because the base uri is private; setPlayedTime2 replaces it.
		this.vodUri = uri;
	}

	/**
	 * 
	 * @see start NetSDK
	 */
	@Override
	public final synchronized void start2(SurfaceView displayer)
			throws MediaPlayerException, DNetSDKException, PNetSDKException {
		// The timer starts only if the base start2 did not throw.
		super.start2(displayer);

		// Start progress timer
		startProgressTimer();

	}

	/**
	 * 
	 * @see stop play
	 */
	@Override
	public final synchronized void stop() {
		// Clears the buffer flag first so the thread stops polling before the port is closed.
		stopBufferThread();

		super.stop();

		// Stop progress timer
		stopProgressTimer();
		speedLevel = normalSpeed;
	}

	/**
	 * start play
	 */
	@Override
	protected final void startEngine() throws DNetSDKException,
			PNetSDKException, MediaPlayerException {
		if (null == this.vodUri) {
			throw new MediaPlayerException("startNetSDK() Uri is null!", 6);
		}

		// Display buffer is set before the engine starts: 5,242,880 bytes.
		player.setDisplayBuf(port, displayBufferSize);

		checkEngine();

		Log.d("VodPlayer", "startNetSDK(), mUri:" + this.vodUri.toString());

		// Set before the thread starts, or its loop would end at once; a thread is created only
		// when none is held.
		bufferingEnabled = true;
		if (null == this.bufferThread) {
			this.bufferThread = new BufferThread();
			this.bufferThread.start();
		}

		engine.startPlayBack(vodUri);
	}

	/**
	 * pause stream
	 */
	protected final void pauseEngine() {
		try {
			if (null == engine) {
				return;
			}

			engine.pausePlayBack();
			Log.e("VodPlayer", "----------------------pause-----------------");
			// 数据流已暂停
			playState = 1;
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * resume stream
	 */
	protected final void resumeEngine() {
		try {
			if (null == engine) {
				return;
			}

			engine.resumePlayBack();
			Log.e("VodPlayer", "---------------------resume");
			playState = statePlaying;
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * release stream
	 */
	@Override
	protected final void releaseEngine() {
		// Stop buffer thread
		this.stopBufferThread();

		try {
			checkEngine();
			// Unlike the base version the engine stays set, so it can still be used for a seek.
			engine.stopPlayBack();
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * stop buffer thread
	 */
	@Override
	public final void stopBufferThread() {
		// The thread loop reads this flag and ends within one 500 ms sleep; dropping the reference
		// lets startEngine create a new thread.
		bufferingEnabled = false;
		if (null != this.bufferThread) {
			this.bufferThread = null;
		}
	}

	/**
	 * 
	 * @see implemented pause method
	 */
	@Override
	public final void pause2() throws PlayerException, DNetSDKException,
			PNetSDKException, MediaPlayerException {
		// Only a started player pauses; this pauses decoding, while the network stream is
		// throttled separately by playState.
		if (false == isStarted()) {
			Log.e(this.getClass().getSimpleName(),
					"pause() Isnot on Start State!");
			return;
		}

		checkPlayerPort();
		checkEngine();

		// Pause player
		boolean ret = player.pause(port, 1);
		if (!ret) {
			throw new PlayerException("VodPlayer pause failed!",
					player.getLastError(port));
		}

		// Reset state to paused
		state = 2;
	}

	/**
	 * resume
	 */
	@Override
	public final void resume2() throws DNetSDKException, PNetSDKException,
			PlayerException, MediaPlayerException {
		// Only resume from the paused state
		if (state != 2) {
			// Calls from any state but paused (2) do nothing.
			return;
		}

		checkPlayerPort();
		checkEngine();

		// Resume player
		boolean ret = player.pause(port, 0);
		if (!ret) {
			throw new PlayerException("VodPlayer resume failed!",
					player.getLastError(port));
		}
		// Reset state
		state = STATE_START;
	}

	/**
	 * check if the play is on
	 */
	@Override
	protected final void checkOpened() throws MediaPlayerException {
		// Paused counts as not playing here, so capture, recording, audio and speed changes fail
		// with code 14.
		if ((state == 2) || (!opened)) {
			throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
		}
	}

	/**
	 * fast forward
	 */
	@Override
	public final void fastForward() throws DNetSDKException, PNetSDKException,
			MediaPlayerException {
		checkOpened();
		checkPlayerPort();
		checkEngine();

		// Check speed
		// Do not support fast forward exceed the threshold
		speedLevel += 1;
		// Level is clamped to -3..3: at 3 another fastForward sends nothing, and slowPlay then
		// lowers it to 2 and sends a slow step.
		if (speedLevel > maxSpeed) {
			speedLevel = maxSpeed;
			return;
		}

		engine.fastForward();
		player.fast(port);

	}

	/**
	 * slow play
	 */
	@Override
	public final void slowPlay() throws DNetSDKException, PNetSDKException,
			MediaPlayerException {
		checkOpened();
		checkPlayerPort();
		checkEngine();

		// Check speed
		// Do not support slow forward exceed the threshold
		speedLevel -= 1;
		if (speedLevel < minSpeed) {
			speedLevel = minSpeed;
			return;
		}

		engine.slowForward();
		player.slow(port);
	}

	/**
	 * getPlayedTime
	 */
	@Override
	public final synchronized long getPlayedTime() throws PlayerException,
			MediaPlayerException {
		checkPlayerPort();

		return player.getPlayedTime(port);
	}

	/**
	 * setPlayedTime
	 * 
	 * @param time
	 *            seek time
	 */
	@Override
	public final synchronized void setPlayedTime2(long time, Uri uri)
			throws DNetSDKException, PNetSDKException, MediaPlayerException,
			PlayerException {
		Log.d("VodPlayer", "setPlayedTime(), mUri:" + this.vodUri.toString());
		this.vodUri = uri;
		// Zero is allowed; only negative times are rejected.
		if (time < 0) {
			throw new MediaPlayerException("setPlayedTime() failed and time is null!");
		}

		// stop timer stream
		stopProgressTimer();

		// stop
		this.stopRecord();
		this.stopAudio2();
		opened = false;
		// The data callback is detached while the port is closed, so no data is fed to a closing
		// port, then attached again before the seek.
		engine.setDataCallback(null);
		closePlayer2();
		engine.setDataCallback(this);

		// seek
		checkEngine();
		engine.seekPlayBack(time, uri);

		// start timer
		startProgressTimer();
		setStarted();
	}

	/**
	 * Create and start progress timer
	 */
	private void startProgressTimer() {
		try {
			progressTimer = new Timer();
			// First check runs at once, then every 1000 ms.
			progressTimer.schedule(new ProgressTask(), 0, timerPeriod);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Stop progress timer
	 */
	private synchronized void stopProgressTimer() {
		if (null != progressTimer) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/**
	 * Check whether play finished
	 */
	private boolean isPlayFinished() throws MediaPlayerException,
			DNetSDKException, PNetSDKException {
		if ((null != engine) && (null != player) && (emptyPort != port)) {
			bufferPercent = engine.getPlayBackPos();
			// Finished means the engine reports position 100 and the player's source buffer is
			// empty.
			return (maxBufferPercent == bufferPercent)
					&& (0 == player.getSourceBufferRemain(port));
		}
		return false;
	}

	/**
	 * 
	 *缓冲进程
	 */
	private final class BufferThread extends Thread {
		@Override
		public final void run() {
			// Polls every 500 ms: resume at or below 1,048,576 bytes left, pause at or above
			// 2,097,152. The gap between keeps it from switching on every tick.
			while (bufferingEnabled && this == bufferThread) {
				int leftBufferBytes;

				// Get buffer left data size
				leftBufferBytes = player.getSourceBufferRemain(port);

				Log.e("VodPlayer", "leftBufferBytes::" + leftBufferBytes);

				// Resume the data stream when the buffer is low (<= 1M),
				// pause it when the buffer is high (>= 2M)
				if (leftBufferBytes <= 1048576 && playState == 1) {
					resumeEngine();
				}
				if (leftBufferBytes >= 2097152 && playState == statePlaying) {
					pauseEngine();
				}

				// Sleep 500 ms
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
	}

	/**
	 * 进度条
	 */
	private final class ProgressTask extends TimerTask {
		// Timer that runs this task
		private final Timer ownerTimer = progressTimer;

		@Override
		public final void run() {
			try {
				// Check every 1s, whether play finish or not
				if (isPlayFinished()) {
					// Message 101 is sent and the timer stopped only when a callback is set;
					// otherwise the check keeps running each second.
					if (null != messageCallback) {
						// 播放完毕
						messageCallback.onMessage(101);
						synchronized (VodPlayer.this) {
							if (ownerTimer == progressTimer) {
								stopProgressTimer();
							}
						}
					}
				}
			} catch (MediaPlayerException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (DNetSDKException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (PNetSDKException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}
}
