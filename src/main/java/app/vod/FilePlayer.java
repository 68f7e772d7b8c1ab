/*
 * Plays a local media file through the PlayM4 Player singleton onto a SurfaceView, and captures
 * frames as JPEG, either written as-is or scaled into a thumbnail. Starting takes the shared
 * Player instance, gets a port, registers this object for end-of-file callbacks, opens the file at
 * the Uri's path, and plays it on the view's holder. Most later calls first run checkReady (player
 * set, port valid) and often checkPlaying (playState equals statePlaying). stop frees the port and
 * clears the player, so start has to run again before those calls succeed. The pictureSize field
 * written during a capture also sets the thumbnail decode sample size.
 */
package app.vod;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

import app.util.LogUtil;

/**
 * Receives onPlayEnd from the native player once this object is registered with setFileEndCB
 * during startup.
 */
class FilePlayer extends PlayerBase implements PlayerCallBack.PlayerPlayEndCB
{
	private final String logTag = "FilePlayer";
	
	private Uri uri;
	
	private Player player;
	
	private SurfaceView surfaceView;
	
	private SurfaceHolder surfaceHolder;

	private File tempFile;

	private MessageCallback messageCallback;

	/**
	 * Marks a port the player could not give or that has been freed; checkReady and the port
	 * checks in startPlayer2 compare against it.
	 */
	private final int invalidValue = -1;

	/**
	 * Last buffer size computed by getPictureBufferSize (width times height times 3);
	 * decodeThumbnail reads it, so it is only meaningful after a capture has fetched the picture
	 * size.
	 */
	private int pictureSize;
	
	/**
	 * Holds one of stateStopped, statePlaying or statePaused; checkPlaying compares it only with
	 * statePlaying.
	 */
	private int playState;

	/**
	 * Port handed out by Player.getPort; every player call is addressed by it, and it is reset to
	 * -1 whenever it is freed.
	 */
	private int playerPort;
	
	private final int invalidIndex = -1;

	private final int stateStopped = 0;

	private final int statePlaying = 1;
	
	private final int statePaused = 2;

	/**
	 * Passed as the second argument of player.pause in resume2; pause2 passes 0 instead.
	 */
	private final int stateNormal = 1;
	
	/**
	 * Target thumbnail size in pixels; decodeThumbnail scales to exactly this size and also uses
	 * it in the sample-size ratio.
	 */
	private final int thumbWidth = 88;
	
	private final int thumbHeight = 72;
	
	private File thumbnailFile;
	
	private final String thumbnailDir = "thumbnails";
	
	/**
	 * Fields are reset before setUri so that a null Uri throws code 6 with the other fields
	 * already in a known empty state.
	 */
	protected FilePlayer(Uri uri) throws MediaPlayerException
	{	
		super();
		pictureSize = 0;
		playState = stateStopped;
		playerPort = invalidIndex;
		this.uri = null;
		player = null;
		surfaceView = null;
		thumbnailFile = null;
		surfaceHolder = null;
		tempFile = null;
		messageCallback = null;
		setUri(uri);
	}
	
	private void setUri(Uri uri) throws MediaPlayerException
	{
		if (null == uri)
		{
			throw new MediaPlayerException(
					"initialize() Uri is null!",
					6);
		}
		this.uri = uri;
	}
	
	/**
	 * Decodes and scales the JPEG bytes, then writes the result to thumbnailFile at JPEG quality
	 * 100. createThumbnailFile must have set that file first; on a write exception the file is
	 * deleted and the field cleared, and false is returned.
	 */
	private boolean writeThumbnail(byte[] pictureData,int size)
	{
		if (null == pictureData || size <= 0)
		{
			return false;
		}
		
		// Is the file exist
		if (null == thumbnailFile)
		{
			return false;
		}
		
		// Decode the picture
		Bitmap bitmap = decodeThumbnail(pictureData, size);
		if (null == bitmap)
		{
			return false;
		}
		
		// The stream is closed in finally, so a failed compress or flush still releases the file
		// before the outer catch deletes it.
		try
		{			
			// Write to the file
			FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile);
			try
			{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
			}
			finally
			{
				fileOutputStream.close();
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			deleteThumbnailFile();
			return false;
		}
	}
	
	/**
	 * Resolves dir through prepareDirectory and points tempFile at dir/fileName, creating an empty
	 * file if none exists. An existing file is kept and later overwritten by writeTempFile; any
	 * exception clears tempFile and returns false.
	 */
	private boolean createTempFile(String dir, String fileName)
	{
		if (null == dir || null == fileName || dir.equals("") || fileName.equals(""))
		{
			return false;
		}
		String result = prepareDirectory(dir);
		if (null == result || result.equals(""))
		{
			return false;
		}
		
		try
		{
			tempFile = new File(result+File.separator + fileName);
			if ((tempFile != null) && (!tempFile.exists()))
			{
				tempFile.createNewFile();
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			tempFile = null;
			return false;
		}
	}
	
	/**
	 * Same as createTempFile but places the file inside a "thumbnails" subdirectory of dir and
	 * stores it in thumbnailFile.
	 */
	private boolean createThumbnailFile(String dir, String fileName)
	{
		if (null == dir || null == fileName || dir.equals("") || fileName.equals(""))
		{
			return false;
		}
		String result = prepareDirectory(dir);
		if (null == result || result.equals(""))
		{
			return false;
		}
		
		try
		{
			// Make thumbnail directory
			File dirFile = new File(result + File.separator +thumbnailDir);
			if (null != dirFile && !dirFile.exists())
			{
				dirFile.mkdir();
				dirFile.createNewFile();
			}
			
			// Make thumbnail file
			thumbnailFile = new File(dirFile.getAbsolutePath() + File.separator + fileName);
			if ((thumbnailFile != null) && (!thumbnailFile.exists()))
			{
				thumbnailFile.createNewFile();
			}
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			thumbnailFile = null;
			return false;
		}
	} 
	
	/**
	 * Throws code 3 when no player is held and code 4 when the port is -1; both hold before start2
	 * and after stop.
	 */
	private void checkReady() throws MediaPlayerException
	{
		if (null == player)
		{
			throw new MediaPlayerException(
					"Player Handle is null!",
					3);
		}
		if ((invalidValue) == playerPort)
		{
			throw new MediaPlayerException(
					"Player Port error!",
					4);
		}
	}
	
	private String getUriPath()
	{
		if (null == uri)
		{
			return "";
		}		
		String path = uri.getPath();
		if (null == path)
		{
			return "";
		}
		else
		{
			return path;
		}
	}
	
	/**
	 * Copies the Uri path's default-charset bytes and appends a zero terminator, e.g. a 6-byte
	 * path gives a 7-byte array ending in 0.
	 */
	private byte[] getUriBytes()
	{
		if (null == uri)
		{
			return new byte[0];
		}
		
		int len = uri.getPath().getBytes().length;
		byte[] bufData = new byte[len + 1];
		System.arraycopy(uri.getPath().getBytes(), 0, bufData, 0, len);
		bufData[len] = 0;
		return bufData;
	}
	
	/**
	 * Sizes a buffer from the current picture, asks the player to fill it with JPEG data, and
	 * returns a copy trimmed to the length the player reports. An empty array means no size or no
	 * data; a getJPEG failure throws with the player's error code.
	 */
	private byte[] capturePictureData() throws PlayerException, MediaPlayerException
	{
		checkReady();
		int bufferSize = getPictureBufferSize();
		if (bufferSize <= 0)
		{
			return new byte[0];
		}
		
		// Get picture data
		byte[] bufData = new byte[bufferSize];
		Player.MPInteger integer = new Player.MPInteger();
		if (!player.getJPEG(playerPort, bufData,
				bufferSize, integer))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"getPictureOnJPEG() Player getJPEG failed!",
					ecode);
		}
		
		if (integer.value <= 0)
		{
			return new byte[0];
		}

		// Copy byte[] to new byte[]
		ByteBuffer byteBuffer = ByteBuffer.wrap(bufData,0,integer.value);
		if (null == byteBuffer)
		{
			return new byte[0];
		}
		
		byte[] pictureData = new byte[integer.value];
		byteBuffer.get(pictureData);
		return pictureData;
	}
	
	/**
	 * Uses width times height times 3, the size of a 24-bit RGB frame, as an upper bound for the
	 * JPEG bytes; e.g. 1280x720 gives 2,764,800. The result is also cached in pictureSize.
	 */
	private int getPictureBufferSize() throws PlayerException, MediaPlayerException
	{
		checkReady();
		
		// Get picture size
		Player.MPInteger nWidth = new Player.MPInteger();
		Player.MPInteger nHeight = new Player.MPInteger();
		if (!player.getPictureSize(playerPort, nWidth, nHeight))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"Player getPictureSize failed!",
					ecode);
		}
		
		pictureSize = nWidth.value * nHeight.value * 3;
		return pictureSize;
	}
		
	/**
	 * Returns null, after logging, when no view has been set or the view has no holder;
	 * startPlayer2 turns null into error code 15.
	 */
	private SurfaceHolder getSurfaceHolder()
	{
		if (null == surfaceView)
		{
			LogUtil.error(logTag, "getSurface() surfaceView is null!");
			return null;
		}

		SurfaceHolder surfaceHolder = surfaceView.getHolder();

		if (null == surfaceHolder)
		{
			LogUtil.error(logTag, "getSurface() surfaceHolder is null!");
		}

		return surfaceHolder;
	}
	
	/**
	 * Deletes the capture file and clears the field; calling it with no file is a no-op.
	 */
	private void deleteTempFile()
	{
		try
		{
			if (null == tempFile)
			{
				return;
			}
			tempFile.delete();
			tempFile = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void deleteThumbnailFile()
	{
		try
		{
			if (null == thumbnailFile)
			{
				return;
			}
			thumbnailFile.delete();
			thumbnailFile = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the player setup in order: get a port, register the end-of-file callback, open the
	 * file, then play on the surface holder. Each step needs the port from the previous one. When
	 * registration, opening or playing fails, the port is freed and reset to -1 (after closing the
	 * file if play failed), so checkReady rejects later calls.
	 */
	private void startPlayer2() throws MediaPlayerException, PlayerException
	{
		String uriPath = getUriPath();
		if (null == uriPath || uriPath.equals(""))
		{
			throw new MediaPlayerException(
					"initialize() Uri is null!",
					6);
		}

		if (null == player)
		{
			throw new MediaPlayerException(
					"startPlayer(): Player handle is null!",
					3);
		}

		// Port -1 means the player had no free port; the player reference is dropped so checkReady
		// fails with code 3.
		playerPort = player.getPort();
		if ((invalidValue) == playerPort)
		{
			player = null;
			throw new MediaPlayerException(
					"startPlayer(): Player port error!",
					4);
		}
		
		if (!this.player.setFileEndCB(playerPort, this))
		{
			int ecode = getLastError();
			player.freePort(playerPort);
			playerPort = invalidValue;
			throw new PlayerException(
					"StartPlayer() fail, mPlayerHandle.setFileEndCB()"
							+ " return false",
					ecode);
		}
		if (!this.player.openFile(playerPort,uriPath))
		{
			int ecode = getLastError();
			player.freePort(playerPort);
			playerPort = invalidValue;
			throw new PlayerException(
					"startPlayer() fail, mPlayerHandle.openFile()" + " return false",
					ecode);
		}
	
		// Get Surface
		surfaceHolder = getSurfaceHolder();
		if (null == surfaceHolder)
		{
			player = null;
			throw new MediaPlayerException(
					"startPlayer() fail, mSurface is null !",
					15);
		}

		// Start to play
		if (!player.play(playerPort, surfaceHolder))
		{
			int ecode = getLastError();
			player.closeFile(playerPort);
			player.freePort(playerPort);
			playerPort = invalidValue;
			player = null;
			throw new PlayerException(
					"startPlayer() fail, mPlayerHandle.play()" + " failed!",
					ecode);
		}
	}

	/**
	 * Rejects a null view with code 1, then takes the shared Player instance and starts it.
	 * playState becomes statePlaying only if startPlayer2 returns without throwing.
	 */
	@Override
	public synchronized void start2(SurfaceView realPlaySurfaceView) throws MediaPlayerException,
			PlayerException 
	{
		if (realPlaySurfaceView == null)
		{
			throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
		}
		surfaceView = realPlaySurfaceView;

		player = Player.getInstance();
		if (player == null)
		{
			throw new MediaPlayerException("initialize() Player handle is null!", 3);
		}

		startPlayer2();

		// It is right when here.
		playState = statePlaying;
	}

	@Override
	public void startWithUri(SurfaceView realPlaySurfaceView, Uri uri) throws MediaPlayerException, PlayerException,
			PNetSDKException, DNetSDKException
	{
		if (realPlaySurfaceView == null)
		{
			throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
		}
		surfaceView = realPlaySurfaceView;

		player = Player.getInstance();
		if (player == null)
		{
			throw new MediaPlayerException("initialize() Player handle is null!", 3);
		}

		startPlayer2();

		// It is right when here.
		playState = statePlaying;
	}

	/**
	 * Releases in the reverse order of setup: stop, close the file, free the port. If the player
	 * was never started, checkReady throws and the exception is only printed, leaving state
	 * unchanged.
	 */
	@Override
	public synchronized void stop()
	{
		try
		{
			// check ready
			checkReady();

			// stop the player
			player.stop(playerPort);

			// close the file
			player.closeFile(playerPort);

			// free the playPort
			player.freePort(playerPort);

			// Set handle value to null, then you can judge the handle
			player = null;
			playerPort = invalidValue;

			// Stoped
			playState = stateStopped;
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Requires a playing state and rejects negative values with code 1, then passes the value to
	 * the player's setPlayPos for the current port.
	 */
	@Override
	protected void setSpeed(float speed) throws PlayerException, MediaPlayerException
	{
		checkReady();
		checkPlaying();
		if (speed < 0)
		{
			throw new MediaPlayerException(
					"setPlayPosition() param position: " + speed + "is error!",
					1);
		}
		if (!player.setPlayPos(playerPort, speed))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"setPlayPosition() Player setPlayPos failed!",
					ecode);
		}
	}

	/**
	 * A return equal to -1 is treated as failure and reported with the player's last error code.
	 */
	@Override
	protected float getSpeed() throws PlayerException, MediaPlayerException
	{
		checkReady();
		float nPos = player.getPlayPos(playerPort);
		if (invalidValue == nPos)
		{
			int ecode = getLastError();
			throw new PlayerException(
					"getPlayPosition() Player getPlayPos failed!",
					ecode);
		}
		
		return nPos;
	}

	/**
	 * Passes stateNormal (1) to player.pause and then stores statePaused.
	 */
	@Override
    public synchronized void resume2() throws PlayerException, MediaPlayerException
	{
		checkReady();
        checkPlaying();
		LogUtil.info(logTag, "pause(), mPlayerPort:" + playerPort);
		if (!player.pause(playerPort, stateNormal))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"pause() fail, mPlayerHandle.setVideoWindow()"
							+ " return false ! ",
					ecode);
		}

        playState = statePaused;
	}

	/**
	 * Passes 0 to player.pause without checking the play state, then stores statePlaying.
	 */
	@Override
    public synchronized void pause2() throws PlayerException, MediaPlayerException
	{
		checkReady();
		if (!player.pause(playerPort, 0))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"resume() Player resume failed!",
					ecode);
		}

        playState = statePlaying;
	}

	@Override
	public void fastForward() throws PlayerException, MediaPlayerException
	{
		checkReady();
		checkPlaying();
		if (!player.fast(playerPort))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"Player fast failed!",
					ecode);
		}
	}

	/**
	 * Calls player.slow on the current port; a false return throws with the player's error code.
	 */
	@Override
    public void stepFrame() throws PlayerException, MediaPlayerException
	{
		checkReady();
		checkPlaying();
		if (!player.slow(playerPort))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"Player fast failed!",
					ecode);
		}
	}

	@Override
	public void startAudio2() throws PlayerException, MediaPlayerException
	{
		checkReady();
		checkPlaying();
		if (!player.playSound(playerPort))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"startAudio() fail, mPlayerHandle.playSound return false !",
					ecode);
		}
	}

	/**
	 * Any failure, including not being ready or not playing, is printed and swallowed rather than
	 * thrown.
	 */
	@Override
	public void stopAudio2() 
	{
		try
		{
			checkReady();
			checkPlaying();
			if (!player.stopSound())
			{
				int ecode = getLastError();
				throw new PlayerException(
						"stopAudio() fail, mPlayerHandle.playSound return false !",
						ecode);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Steps: grab the JPEG frame (error 13 if empty), create the thumbnail file (error 11), then
	 * decode, scale and write it (error 12, file removed). Returns thumbnailFile, which stays set
	 * until the next capture or deletion.
	 */
	@Override
	public synchronized File captureThumbnail(String thumbnailDir, String fileName) throws PlayerException, MediaPlayerException
	{
		checkPlaying();
		
		// Get PictureData
		byte[] pictureData = capturePictureData();
		
		if (null == pictureData || pictureData.length == 0)
		{
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!",
					13);
		}
		
		// Get File
		if (!createThumbnailFile(thumbnailDir, fileName))
		{
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic failed!",
					11);
		}
		
		// Write to File
		if (!writeThumbnail(pictureData, pictureData.length))
		{
			deleteThumbnailFile();
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic write failed!",
					12);
		}
		
		return thumbnailFile;
	}

	@Override
	public long getDuration() throws PlayerException, MediaPlayerException
	{
		// is player ready
		checkReady();
		checkPlaying();

		// -1 from the player is the failure marker; any other value is widened to long unchanged.
		int nFileTotalTime = player.getPlayedTime(playerPort);
		if (invalidValue == nFileTotalTime)
		{
			int ecode = getLastError();
			throw new PlayerException(
					"getFileLengthOfTime() Player getPlayedTime failed!",
					ecode);
		}
		return (long) nFileTotalTime;
	}

	@Override
	public long getPosition() throws PlayerException, MediaPlayerException
	{
		// is player ready
		checkReady();
		checkPlaying();

		long nPlayedTime = player.getFileTime(playerPort);
		if (invalidValue == nPlayedTime)
		{
			int ecode = getLastError();
			throw new PlayerException(
					"getFileLengthOfTime() Player getFileTime failed!",
					ecode);
		}
		return nPlayedTime;
	}

	@Override
	public void seek(long position) throws MediaPlayerException, PlayerException
	{
		// is player ready
		checkReady();
		checkPlaying();

		// The position is cast to int before it reaches the player, so values beyond the int range
		// wrap.
		if (!this.player.setPlayedTimeEx(playerPort, (int) position))
		{
			int ecode = getLastError();
			throw new PlayerException(
					"setPlayedTime() fail, Player setPlayedTimeEx failed!",
					ecode);
		}
	}

	/**
	 * Sends event 1 with two zero arguments to the registered callback; without a callback the
	 * event is only logged.
	 */
	@Override
	public void onPlayEnd(int arg0)
	{
		if(messageCallback == null)
		{
			LogUtil.error(logTag, "mMediaPlayerMessageCallback is null !");
			return;
		}
		
		messageCallback.onEvent(1, 0, 0);
	}

	@Override
	public void setMessageCallback2(MessageCallback msgCallBack) throws MediaPlayerException
	{
		if (null == msgCallBack)
		{
			throw new MediaPlayerException(
					"setMessageCallback() messageCallback is null!",
					16);
		}
		messageCallback = msgCallBack;
	}

	/**
	 * Clears the video window and display region by passing a null holder; failures are printed,
	 * not thrown.
	 */
	@Override
	public void detachSurface()
	{
		try
		{
			checkReady();
			player.setVideoWindow(playerPort, 0, null);
			player.setDisplayRegion(playerPort, 0, null, null, 1);
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The result of setVideoWindow is not checked; only a false return from setDisplayRegion
	 * throws.
	 */
	@Override
	public void setSurfaceHolder(SurfaceHolder holder) throws PlayerException, MediaPlayerException
	{
		// is player ready
		checkReady();

		player.setVideoWindow(playerPort, 0, holder);
		if (!player.setDisplayRegion(playerPort, 0, null, holder, 1))
		{
			int ecode = getLastError();
			throw new PlayerException("resume() player setVideoWindow failed, port:" + playerPort + " and ErrorCode: ", ecode);
		}
	}

	/**
	 * Like captureThumbnail but writes the raw JPEG bytes to directory/filename: error 13 for no
	 * data, 9 when the file cannot be created, and 10 when the write fails (the file is then
	 * deleted).
	 */
	@Override
	public void capture(String directory, String filename) throws PlayerException, MediaPlayerException
	{
		checkPlaying();
		
		// Get PictureData
		byte[] pictureData = capturePictureData();
		
		if (null == pictureData || pictureData.length == 0)
		{
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!",
					13);
		}

		if (!createTempFile(directory, filename))
		{
			throw new MediaPlayerException(
					"MediaPlayer capture failed!",
					9);
		}
		else
		{
			if (!writeTempFile(pictureData, pictureData.length))
			{
				deleteTempFile();
				throw new MediaPlayerException(
						"MediaPlayer capture failed!",
						10);
			}
		}
	}

	/**
	 * Returns -1 instead of throwing when there is no player or port, so error paths that run
	 * after the port is gone still get a code.
	 */
	public int getLastError()
	{
		try
		{
			checkReady();
		}
		catch (MediaPlayerException e)
		{
			e.printStackTrace();
			return -1;
		}
		return player.getLastError(this.playerPort);
	}

	/**
	 * Overwrites tempFile with the first size bytes; on an exception the file is deleted and the
	 * field cleared. Closing happens in finally, so a failed write still releases the stream.
	 */
	private boolean writeTempFile(byte[] pictureData,int size)
	{
		if (null == pictureData || size <= 0)
		{
			return false;
		}
		if (null == tempFile)
		{
			return false;
		}
		try
		{
			if ((tempFile != null) && (!tempFile.exists()))
			{
				tempFile.createNewFile();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
			try
			{
				fileOutputStream.write(pictureData, 0, size);// 写数据
				fileOutputStream.flush();
			}
			finally
			{
				fileOutputStream.close();
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			tempFile.delete();
			tempFile = null;
			return false;
		}
	}

    @Override
    public int getState() {
        return this.playState;
    }
    
    /**
     * Creates a single directory level with mkdir if it is missing, and returns its absolute path.
     * An exception returns "", which the create methods treat as failure.
     */
    private String prepareDirectory(String dir)
	{
		if (dir == null || dir.equals(""))
		{
			return "";
		}
		
		try
		{
			File dirFile = new File(dir);
			if ((dirFile != null) && (!dirFile.exists()))
			{
				dirFile.mkdir();
				dirFile.createNewFile();
			}
			
			return dirFile.getAbsolutePath();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

    /**
     * Throws code 14 for any state other than statePlaying, including statePaused.
     */
    protected void checkPlaying() throws MediaPlayerException
	{
        if(this.statePlaying != this.playState)
        {
        	throw new MediaPlayerException("MediaPlayer is not on Play.",14);
        }
    }

	@Override
	public long getBytesReceived()
	{
		return 0;
	}
	
	/**
	 * Decodes the JPEG with subsampling and scales it to exactly thumbWidth by thumbHeight.
	 * Returns null for empty input or when decoding fails.
	 */
	private Bitmap decodeThumbnail(byte[] imageData, int length)
	{
		if (null == imageData || imageData.length <= 0)
		{
			return null;
		}
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Sample down by the ratio of the RGB picture size to the RGB thumbnail size
		options.inSampleSize=(int)Math.abs(Math.sqrt(pictureSize/(thumbWidth * thumbHeight * 3)) - 0.5);
		Bitmap decoded = BitmapFactory.decodeByteArray(imageData, 0, length, options);
		if (null == decoded)
		{
			return null;
		}
		Bitmap bitmap = Bitmap.createScaledBitmap(decoded, thumbWidth, thumbHeight, true);
		
		if (null == bitmap)
		{
			return null;
		}
		else
		{
			return bitmap;
		}
	}
}
