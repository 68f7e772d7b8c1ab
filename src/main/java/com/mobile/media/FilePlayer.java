/*
 * Plays a local media file through a native Player port onto a SurfaceView, with pause and resume,
 * sound, speed, snapshot and time queries. start2 obtains the Player, takes a port, registers this
 * object for end-of-file notice, opens the Uri's path and plays into the view's holder; stop tears
 * these down in reverse. playerPort and playState are shared state that checkPlayerReady and
 * checkPlaying test first, so most operations fail until start2 succeeds. Failures raise
 * PlayerException with the native last error or MediaPlayerException with a fixed code. At file
 * end onPlayEnd forwards FILE_PLAY to the registered MessageCallback.
 */
package com.mobile.media;

import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Receives onPlayEnd because start2 registers it with setFileEndCB for the acquired port.
 */
final class FilePlayer extends AbstractPlayer implements PlayerCallBack.PlayerPlayEndCB {

	private final String TAG = "FilePlayer";

	private final String THUMBNAILS_DIR = "thumbnails";

	private final int UNSET_VALUE = -1;
	/**
	 * Marks that no port is held; set after any freePort and checked by checkPlayerReady.
	 */
	private final int UNSET_PORT = -1;

	/**
	 * These state values are what getOpenState returns; only STATE_PLAYING passes checkPlaying.
	 */
	private final int STATE_STOPPED = 0;

	private final int STATE_PLAYING = 1;
	private final int STATE_PAUSED = 2;

	private final int THUMBNAIL_WIDTH = 88;
	private final int THUMBNAIL_HEIGHT = 72;

	/**
	 * Message code given to the MessageCallback when playback reaches the end of the file.
	 */
	private final int FILE_PLAY = 1;

	/**
	 * Buffer capacity for snapshots, width times height times 3, recomputed on each capture.
	 */
	private int pictureSize = 0;

	private int playState = STATE_STOPPED;

	private int playerPort = UNSET_PORT;

	private Uri uri = null;

	private Player player = null;

	private SurfaceView surfaceView = null;

	private File thumbnailFile = null;

	private SurfaceHolder surfaceHolder = null;

	private File captureFile = null;

	private MessageCallback messageCallback = null;

	/**
	 * Rejects a null Uri with code 6 before any native work; the player itself is acquired in
	 * start2.
	 */
	protected FilePlayer(Uri uri) throws MediaPlayerException {
		super();

		this.uri = null;

		if (uri == null) {
			throw new MediaPlayerException("initialize() Uri is null!", 6);
		}
		this.uri = uri;
	}

	@Override
	public synchronized void start2(SurfaceView surfaceView) throws MediaPlayerException, PlayerException {

		if (surfaceView == null) {
			throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
		}
		this.surfaceView = surfaceView;

		this.player = Player.getInstance();

		if(this.player == null) {
			throw new MediaPlayerException("initialize() Player handle is null!", 3);
		}

		// Uri.getPath can return null, which is normalized to empty and rejected with code 6 just
		// like an empty path.
		String FILE_PATH = "";
		if (uri != null) {
			FILE_PATH = uri.getPath();
			if (FILE_PATH == null) {
				FILE_PATH = "";
			}
		}
		if ((FILE_PATH == null) || (FILE_PATH.equals(""))) {
			throw new MediaPlayerException("initialize() Uri is null!", 6);
		}

		if(this.player == null) {
			throw new MediaPlayerException("startPlayer(): Player handle is null!", 3);
		}
		// A port of -1 means none was acquired, so the player is dropped without anything to free.
		playerPort = this.player.getPort();
		if (UNSET_PORT ==  playerPort) {
			this.player = null;
			throw new MediaPlayerException("startPlayer(): Player port error!", 4);
		}

		// Registered before openFile; on failure the error is read while the port is still valid,
		// then the port is freed and reset so later calls fail in checkPlayerReady.
		if (!this.player.setFileEndCB(playerPort, this)) {
			final int ERROR_CODE = getLastError();
			this.player.freePort(playerPort);
			playerPort = UNSET_PORT;
			throw new PlayerException("StartPlayer() fail, mPlayerHandle.setFileEndCB() return false", ERROR_CODE);
		}

		if (!this.player.openFile(playerPort, FILE_PATH)) {
			final int ERROR_CODE = getLastError();
			this.player.freePort(playerPort);
			playerPort = UNSET_PORT;
			throw new PlayerException("startPlayer() fail, mPlayerHandle.openFile() return false", ERROR_CODE);
		}
		// bRet stays false when either the view or its holder is null, which leaves holder null
		// and leads to code 15 below.
		SurfaceHolder holder = null;
		boolean bRet = false;

		SurfaceView sview = this.surfaceView;
		if (sview == null) {
			Log.e(TAG, "getSurface() surfaceView is null!");
		} else {
			holder = sview.getHolder();
			if (holder == null) {
				Log.e(TAG, "getSurface() surfaceHolder is null!");
			}
			else{
				bRet = true;
			}
		}
		if (!bRet) {
			holder = null;
		}

		surfaceHolder = holder;

		if (surfaceHolder == null) {
			this.player = null;
			throw new MediaPlayerException("startPlayer() fail, mSurface is null !", 15);
		} else { // Surface is not null.
			// On play failure the file is closed before the port is freed, the reverse of the
			// order they were acquired.
			if (!this.player.play(playerPort, surfaceHolder)) {
			  final int ERROR_CODE = getLastError();
			  this.player.closeFile(playerPort);
			  this.player.freePort(playerPort);
			  playerPort = UNSET_PORT;
			  this.player = null;
				throw new PlayerException("startPlayer() fail, mPlayerHandle.play() failed!", ERROR_CODE);
			}
		}

		// The state becomes playing only after every native step succeeded, which
		// checkPlaying-gated calls depend on.
		playState = STATE_PLAYING;
	}

	@Override
	public synchronized void stop() {
		try {
			checkPlayerReady();

			player.stop(playerPort);
			player.closeFile(playerPort);
			player.freePort(playerPort);
			player = null;
			playerPort = UNSET_PORT;
			playState = STATE_STOPPED;
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public synchronized void pause2() throws PlayerException, MediaPlayerException {
		checkPlayerReady();
		checkPlaying();
		Log.d(TAG, "pause(), mPlayerPort:" + playerPort);

		if (!player.pause(playerPort,1)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("pause() fail, mPlayerHandle.setVideoWindow() return false ! ", ERROR_CODE);
		}
		playState = STATE_PAUSED;
	}

	@Override
	public synchronized void resume2() throws PlayerException, MediaPlayerException  {
		checkPlayerReady();
		if (!player.pause(playerPort,0)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("resume() Player resume failed!", ERROR_CODE);
		}
		playState = STATE_PLAYING;
	}


	@Override
	public void setDisplayHolder(SurfaceHolder surfaceHolder)  throws PlayerException, MediaPlayerException {
		checkPlayerReady();
		player.setVideoWindow(playerPort, 0, surfaceHolder);
		if (!player.setDisplayRegion(playerPort, 0, null,surfaceHolder, 1)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("resume() player setVideoWindow failed, port:" + playerPort +" and ErrorCode: ", ERROR_CODE);
		}
	}

	@Override
	public void detachDisplay() {

		try {
			checkPlayerReady();
			player.setVideoWindow(playerPort, 0, null);
			player.setDisplayRegion(playerPort, 0, null,null, 1);
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void startAudio2() throws PlayerException, MediaPlayerException  {
		checkPlayerReady();
		checkPlaying();

		if (!player.playSound(playerPort)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("startAudio() fail, mPlayerHandle.playSound return false !", ERROR_CODE);
		}
	}

	@Override
	public void stopAudio2() {

		try {
			checkPlayerReady();
			checkPlaying();

			if (!player.stopSound()) {
				final int ERROR_CODE = getLastError();
				throw new PlayerException("stopAudio() fail, mPlayerHandle.playSound return false !", ERROR_CODE);
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void capturePicture(String sPath, String sFileName)  throws PlayerException, MediaPlayerException {
		checkPlaying();

		checkPlayerReady();

		checkPlayerReady();

		byte[] pMultiFrame = null;
		byte[] pData = null;

		Player.MPInteger width = new Player.MPInteger();
		Player.MPInteger height = new Player.MPInteger();
		if (!player.getPictureSize(playerPort, width, height)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("Player getPictureSize failed!", ERROR_CODE);
		}

		pictureSize = width.value * height.value *3;
		// A zero size leaves pData empty, which ends in code 13 below instead of an empty file.
		if (pictureSize <= 0) {
			pData = new byte[0];
		} else {
			pMultiFrame = new byte[pictureSize];
			Player.MPInteger size = new Player.MPInteger();
			if (!player.getJPEG(playerPort,pMultiFrame,pictureSize, size)) {
				final int ERROR_CODE = getLastError();
				throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!", ERROR_CODE);
			}

			final int SIZE = size.value;
			if (SIZE <= 0) {
				pData = new byte[0];
			} else {
				// Wrapping with length SIZE makes get(pData) copy exactly the first SIZE bytes of
				// the JPEG buffer.
				ByteBuffer bytebuffer = ByteBuffer.wrap(pMultiFrame, 0, SIZE);
				if (bytebuffer == null) {
					pData = new byte[0];
				} else {
					pData = new byte[SIZE];
					bytebuffer.get(pData);
				}
			}
		}

		if ((pData == null) || (pData.length == 0)) {
			throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
		}

		// Code 9 when the directory or file cannot be created; code 10 below when writing fails,
		// after the partial file is deleted.
		if (!createCaptureFile(sPath, sFileName)) {
			throw new MediaPlayerException("MediaPlayer capture failed!", 9);
		}

		if (!writeCaptureData(pData, pData.length)) {
			try {
				if (captureFile != null) {
					captureFile.delete();
					captureFile = null;
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
			throw new MediaPlayerException("MediaPlayer capture failed!", 10) ;
		}
	}

	@Override
	public void fastForward() throws PlayerException, MediaPlayerException {
		checkPlayerReady();
		checkPlaying();
		if(!player.fast(playerPort)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("Player fast failed!", ERROR_CODE);
		}
	}

	@Override
	public void slowPlay() throws PlayerException, MediaPlayerException {
		checkPlayerReady();
		checkPlaying();
		if(!player.slow(playerPort)) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("Player fast failed!", ERROR_CODE);
		}
	}

	/**
	 * Returns the absolute path, creating only the last directory level if it is missing; returns
	 * empty for a null or empty path or when creation throws.
	 */
	private static String ensureDirectory(String path) {

		String str = "";
		if ((path == null) || (path.equals(""))) {
			return str;
		}

		try {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
				file.createNewFile();
			}
			str = file.getAbsolutePath();
		} catch(Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return str;
	}

	/**
	 * Create the capture file.
	 * @param sPath
	 * @param sFileName
	 * @return : TRUE:create file success ,FALSE:create file failed.
	 */
	private boolean createCaptureFile(String sPath, String sFileName) {

		if ((sPath == null) || (sFileName == null) || (sPath.equals("")) || (sFileName.equals(""))) {
			return false;
		}

		// An empty result means the path was missing or creating it threw.
		final String DIR_NAME = ensureDirectory(sPath);
		if ((DIR_NAME == null) || (DIR_NAME.equals(""))) {
			return false;
		}

		try {
			// A missing file is created empty; an existing one is kept and overwritten by
			// writeCaptureData.
			final String NAME = DIR_NAME + File.separator + sFileName;
			captureFile = new File(NAME);
			if ((captureFile != null) && (!captureFile.exists())) {
				captureFile.createNewFile();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			captureFile = null;
			return false;
		}

		return true;
	}

	/**
	 * write the capture data to file.
	 * @param pData :the capture data
	 * @return true:write success,false:write failed.
	 */
	private boolean writeCaptureData(byte[] pData, int nLength) {

		if ((pData == null) || (nLength <=0 )) {
			return false;
		}

		if (captureFile == null) {
			return false;
		}

		try {
			if (!captureFile.exists()) {
				captureFile.createNewFile();
			}
			FileOutputStream fout = new FileOutputStream(captureFile);
			try {
				fout.write(pData, 0, nLength);
				fout.flush();
			} finally {
				fout.close();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			captureFile.delete();
			captureFile = null;
			return false;
		}
		return true;
	}

	@Override
	public int getOpenState() {
		return playState;
	}

	@Override
	public long getTotalTime() throws PlayerException, MediaPlayerException {
		checkPlayerReady();
		checkPlaying();
		long lTime = player.getFileTime(playerPort);
		if (-1 == lTime) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("getFileLengthOfTime() Player getFileTime failed!", ERROR_CODE);
		}
		return lTime;
	}

	@Override
	public long getPlayedTime() throws PlayerException, MediaPlayerException  {
		checkPlayerReady();
		checkPlaying();
		int nTime = player.getPlayedTime(playerPort);
		if (-1 == nTime) {
			final int ERROR_CODE = getLastError();
			throw new PlayerException("getFileLengthOfTime() Player getPlayedTime failed!", ERROR_CODE);
		}
		return nTime;
	}

	@Override
	public void setMessageCallback2(MessageCallback messageCallback) throws MediaPlayerException {

		if(messageCallback == null) {
			throw new MediaPlayerException("setMessageCallback() messageCallback is null!", 16);
		}
		this.messageCallback = messageCallback;
	}

	/**
	 * Throws code 3 when there is no player and code 4 when no port is held, before any native
	 * call is made.
	 */
	private void checkPlayerReady() throws MediaPlayerException  {
		if(player == null) {
			throw new MediaPlayerException("Player Handle is null!", 3);
		}

		if (UNSET_PORT == playerPort) {
			throw new MediaPlayerException("Player Port error!", 4);
		}
	}

	@Override
	public void onPlayEnd(int nPort) {

		if (messageCallback == null) {
			Log.e(TAG, "mMediaPlayerMessageCallback is null !");
			return;
		}
		messageCallback.onMessage(FILE_PLAY);
	}

	/**
	 * Throws code 14 when stopped or paused.
	 */
	private void checkPlaying() throws MediaPlayerException{
		if (STATE_PLAYING != playState) {
			throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
		}
	}

	/**
	 * Returns -1 when the player or port is unset, so it must run before freePort to report the
	 * native error.
	 */
	private int getLastError() {
		try {
			checkPlayerReady();
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
			return -1;
		}
		return player.getLastError(playerPort);
	}
}
