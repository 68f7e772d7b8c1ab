/*
 * Drives one streaming session at a time through the shared RtspClient instance. Live play opens
 * an engine on a raw URI. Playback first parses a stream URL, device credentials and a time window
 * out of a single string, then opens the engine by time. Each start path fetches the client and
 * creates an engine, passing this object; on failure it releases the engine and resets
 * engineHandle to -1, and each stop path stops and releases it. Recording writes the contents of
 * buffer to a file, but only while live play or playback is running.
 */
package com.mobile.playback;

import android.net.Uri;
import android.util.Log;

import com.dalsabex.mcrsdk.rtsp.ABS_TIME;
import com.dalsabex.mcrsdk.rtsp.RtspClient;
import com.dalsabex.mcrsdk.rtsp.c;
import com.mobile.exception.PNetSDKException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: RtspEngine
 * 
 * @Description: 流引擎
 * 
 */
final class RtspEngine implements c, Player2 {
	/**
	 * -1 marks an absent engine handle and is also the failure result of createRtspClientEngine.
	 */
	private final int invalidValue = -1;
	/**
	 * Keys are matched case-insensitively against the URI.
	 */
	private final String startTimeKey = "starttime";
    /**
     * These keys contain only letters, so splicing them into the pattern in getParam matches them
     * literally.
     */
    private final String endTimeKey = "endtime";
    private final String deviceNameKey = "devicename";
    private final String devicePasswordKey = "devicepassword";

	/**
	 * stateStopped is set only by stopRealPlay, and stateIdle is set at construction and by
	 * stopPlaybackEngine. startRecording accepts only the two start states.
	 */
	private final int stateLiveStart = 1;
	private final int stateStopped = 2;
	private final int statePlaybackStart = 3;
	private final int stateIdle = 4;

	private final int maxBufferSize = 100;
    private final int defaultOffset = 0;
    
    /**
     * Filled by parseUrl. It is null when the key is absent, empty or not positive, and
     * startPlaybackEngine then throws.
     */
    private ABS_TIME startTime = null;
	private ABS_TIME endTime = null;
    private String deviceName = "";
    private String devicePassword = "";
	
	private int state = stateIdle;
	/**
	 * Holds the engine returned by createRtspClientEngine. Each stop, pause, resume, fast and slow
	 * call checks it against -1 before touching the client, and each release resets it to -1.
	 */
	private int engineHandle = invalidValue;
	/**
	 * True only between a successful startRecording and the next stopRecording. stopRecording
	 * returns early while it is false.
	 */
	private boolean recording = false;

	/**
	 * Reset to 0 when playback stops, and returned as-is by getPlayBackPos.
	 */
	private int playbackProgress = 0;

	/**
	 * The part of the playback string before the first "|&", passed to playbackByTime as the
	 * stream address.
	 */
	private String url = "";
	private File outputFile = null;

	/**
	 * writeBuffer writes its whole backing array when recording starts. If it is null,
	 * startRecording fails.
	 */
	private ByteBuffer buffer = null;
	private FileOutputStream outputStream = null;

	private RtspClient rtspClient = null;
	private DataCallback listener = null;

	RtspEngine() {
	}
	
	/**
	 * Fetches the client on every start, so rtspClient is non-null after a normal return. A null
	 * instance becomes an ERROR_NETSDK_HANDLE_NULL exception.
	 */
	private void initClient() throws PNetSDKException {
		rtspClient = RtspClient.getInstance();
		if (rtspClient == null) {
			throw new PNetSDKException("initialize() RtspClinet is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
		}
	}

	@Override
	public final void setDataCallback(DataCallback callback) {
		this.listener = callback;
	}
	

	// 实况播放
	@Override
	public final void startRealPlay(Uri data) throws PNetSDKException {
    	Log.d("PNetSDKEngine", "liveStart(), uri:" + data);
    	
    	// 初始化client
    	initClient();
		// This check comes after initClient, so the client is fetched even when the URI is null.
		if (data == null) {
			throw new PNetSDKException("PNetSDKEngine start failed!", PNetSDKException.ERROR_NETSDK_URI_NULL);
		}
		if (rtspClient == null) {
			throw new PNetSDKException("startRtspEngine() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
		}
		// A handle of -1 means no engine was created, so nothing needs releasing before the throw.
		engineHandle = rtspClient.createRtspClientEngine(this, 3);
		if (invalidValue == engineHandle) {
			throw new PNetSDKException("RtspClient createRtspClientEngine failed!", rtspClient.getLastError());
		}
		// The error is read before the engine is released, so the thrown code belongs to the
		// failed start. The handle is reset to -1 so later stop or control calls throw instead of
		// reusing it.
		if (!rtspClient.startRtspProc(engineHandle, data.toString())) {
			int error = rtspClient.getLastError();
			rtspClient.releaseRtspClientEngineer(engineHandle);
			engineHandle = invalidValue;
			throw new PNetSDKException("RtspClient startRtspProc failed!", error);
		}
		// The state changes only on success, so a failed start leaves the previous state in place.
		state = stateLiveStart;
    }

	// 停止实况播放
	@Override
    public final void stopRealPlay() {
		// Every failure here is printed and swallowed, so the caller gets no signal. The -1 handle
		// path covers a stop with no engine open, such as a second stop in a row.
		try {
			if (rtspClient == null) {
				throw new PNetSDKException("stopRtspEngine() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
			}
			if (invalidValue == engineHandle) {
				throw new PNetSDKException("stopRtspEngine() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
			}
			// The engine is stopped before it is released. The handle is then reset, so a repeated
			// stop takes the INDEX_INVALID path.
			rtspClient.stopRtspProc(engineHandle);
			rtspClient.releaseRtspClientEngineer(engineHandle);
			engineHandle = invalidValue;
			state = stateStopped;
		}catch (PNetSDKException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
    }

	/**
	 * 开始录像
	 * 
	 * @param path 录像目录
	 * @param name 录像文件名
	 * @return 是否开始成功
	 */
	@Override
	public final boolean startRecording(String path, String name) {
		// Recording needs an active live or playback session; stateStopped and stateIdle both
		// return false.
		if (state != stateLiveStart && state != statePlaybackStart) {
			return false;
		}
		// Closes any earlier recording first, which clears outputStream so writeBuffer opens a new
		// stream on the new file.
		stopRecording();
		if (!createOutputFile(path, name)) {
			return false;
		}
		// On a failed write, the file at that path is deleted and outputFile is cleared, so no
		// half-written recording stays referenced.
		if (!writeBuffer(outputFile)) {
			try {
				if (outputFile != null) {
					outputFile.delete();
					outputFile = null;
				}
			} catch (Exception e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
			return false;
		}
		recording = true;
		return true;
	}

	@Override
	public final void stopRecording() {
		if (!recording) {
			return;
		}
		recording = false;
		// The finally block clears both references even when flush or close throws, so the next
		// startRecording starts from a fresh stream.
		if (outputStream != null) {
			try {
				outputStream.flush();
				outputStream.close();
			} catch (IOException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			} finally {
				outputStream = null;
				outputFile = null;
			}
		}
	}
	
	// 创建录像文件
			private boolean createOutputFile(String path, String name) {
				// Both parts must be non-empty. They are joined with the platform separator, e.g.
				// ("/sdcard/rec", "a.mp4") gives "/sdcard/rec/a.mp4".
				if ((path == null) || path.equals("") || name == null || name.equals("")) {
					return false;
				}
				// 创建录像文件
				try {
					outputFile = new File(path + File.separator + name);
					if (outputFile != null) {
						// An existing file is kept here. The FileOutputStream opened later in
						// writeBuffer truncates it.
						if (!outputFile.exists()) {
							outputFile.createNewFile();
						}
					}
				} catch (IOException e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
					outputFile = null;
					return false;
				}
				return true;
			}
			
			// 录像
			private boolean writeBuffer(File file) {
				// Needs both a target file and buffered data.
				if ((file == null) || (buffer == null)) {
					return false;
				}

				// array() exposes the whole backing array, so all of it is written, not just the
				// bytes between position and limit.
				byte[] byteArray = buffer.array();
				if (byteArray == null) {
					buffer = null;
					return false;
				}
				try {
					// The stream is opened once and reused on later calls until stopRecording or a
					// failure clears it.
					if (outputStream == null) {
						outputStream = new FileOutputStream(file);
					}
					outputStream.write(byteArray, 0, byteArray.length);
				} catch (Exception e) {
					// On failure the stream is closed and both it and buffer are dropped, so a
					// later attempt needs new data.
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
					try {
						if (outputStream != null) outputStream.close();
					} catch (IOException ignored) {
					}
					outputStream = null;
					buffer = null;
					return false;
				}
				return true;
			}
			
			// 回放开始
			@Override
			public final void startPlayBack(Uri data) throws PNetSDKException {
				// Unlike startRealPlay, the null check runs before initClient here, because
				// data.getHost() is logged next.
				if (data == null) {
					throw new PNetSDKException("PNetSDKEngine start failed!", PNetSDKException.ERROR_NETSDK_URI_NULL);
				}
				Log.d("PNetSDKEngine", "playbackStart(), host:" + data.getHost());
				
				// 初始化client
		    	initClient();
				// Parsing fills url, the time window and the credentials as side effects, and
				// startPlaybackEngine then reads those fields.
				if (!parseUrl(data.toString())) {
					throw new PNetSDKException("initialize(url) parse failed!", PNetSDKException.ERROR_NETSDK_URI_PARSE_FAIL);
				}
				startPlaybackEngine(startTime, endTime);
			}
			
			// 解析URL
			private boolean parseUrl(String uriString) {
				if ((uriString == null) || (uriString.equals(""))) {
					return false;
				}

				try {
					String[] item = null;
					item = uriString.split("\\|&"); // 按"|&"分割
					if ((item == null) || (item.length == 0) || item[0].equals("")) {
						return false;
					}

					url = item[0];
					// Times and credentials are searched in the whole string, not only in the part
					// after the separator.
					startTime = parseTime(uriString, startTimeKey);
					endTime = parseTime(uriString, endTimeKey);
					deviceName = getParam(uriString, deviceNameKey);
					devicePassword = getParam(uriString, devicePasswordKey);
				} catch (Exception e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
					return false;
				}

				return true;
			}
			
			private static String getParam(String uriString, String key) {
				if ((uriString == null) || (key == null) || (uriString.length() == 0) || (key.length() == 0)) {
					return "";
				}

				String str = "";
				
				// Keys match case-insensitively and returned values keep their case. A value ends
				// at the first &, ;, / or |.
				String[] getUri = uriString.replaceAll("\\s+", "").split("[&;/|]"); // 根据"&",";","/","|"分割URI
				for (String item : getUri) {
					// The pattern is anchored at the start of each segment, so "xstarttime=5" does
					// not match starttime. It needs at least one character after '=', so an empty
					// value is skipped.
					Pattern p = Pattern.compile("^" + key + "=.+", Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
					Matcher m = p.matcher(item);

					// There is no break, so when a key appears in several segments the last match
					// wins. For example, "starttime=100&starttime=200" yields "200".
					if (m.find()) {
						String temp = null;
						temp = m.group();
						// Cuts off the key and '=' by length. This works because the matched key
						// has the same length as key whatever its case.
						str = m.group().substring(key.length() + 1, temp.length());
					}
				}
				return str;
			}
			
			/**
			 * 解析时间
			 * @param urlStr
			 * @param key : starttime, endtime
			 */
			private static ABS_TIME parseTime(String urlStr, String key) {
				// A missing key gives 0 and therefore null, while a non-numeric value throws
				// NumberFormatException to the caller. The value is read as epoch milliseconds.
				String str = getParam(urlStr, key);
				long millis = (str.equals("")) ? 0 : Long.valueOf(str).longValue();
				return toDateTime(millis);
			}
			
			private static ABS_TIME toDateTime(long millis) {
				// Zero and negative values mean no time, which startPlaybackEngine treats as a
				// parse failure.
				if (millis <= 0) { return null; }
				
				// Fields are taken in the default time zone, and MONTH is shifted from 0-based to
				// 1-based. Milliseconds are dropped.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(millis);

				ABS_TIME temp = new ABS_TIME();
				temp.setYear(cal.get(Calendar.YEAR));
				temp.setMonth(cal.get(Calendar.MONTH) + 1);
				temp.setDay(cal.get(Calendar.DAY_OF_MONTH));
				temp.setHour(cal.get(Calendar.HOUR_OF_DAY));
				temp.setMinute(cal.get(Calendar.MINUTE));
				temp.setSecond(cal.get(Calendar.SECOND));
				return temp;
			}
			
			private void startPlaybackEngine(ABS_TIME start, ABS_TIME end) throws PNetSDKException {
				// Playback requires all six inputs. Any missing one fails with
				// ERROR_NETSDK_URI_PARSE_FAIL before an engine is created.
				if ((url == null) 
						|| (url.equals("")) 
						|| (deviceName == null) 
						|| (deviceName.equals("")) 
						|| (devicePassword == null) 
						|| (devicePassword.equals(""))
						|| (start == null) 
						|| (end == null)) {
					throw new PNetSDKException("startNetSDKPlayback() failed!", PNetSDKException.ERROR_NETSDK_URI_PARSE_FAIL);
				}
				if (rtspClient == null) {
					throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
				}
				engineHandle = rtspClient.createRtspClientEngine(this, 3);
				if (invalidValue == engineHandle) {
					throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
				}

				Log.d("PNetSDKEngine", "startRtspEngineForPlayback(), mUrl:" + url);
				Log.d("PNetSDKEngine", "startRtspEngineForPlayback(), mDeviceName:" + deviceName);
				// The password is masked in the log, while the URL and the device name are logged
				// in full.
				Log.d("PNetSDKEngine", "startRtspEngineForPlayback(), mDevicePassword:******");
				// Uses the same cleanup order as live start: read the error, release the engine,
				// then reset the handle.
				if (!rtspClient.playbackByTime(engineHandle, url, deviceName, devicePassword, start, end)) {
					int error = rtspClient.getLastError();
					rtspClient.releaseRtspClientEngineer(engineHandle);
					engineHandle = invalidValue;
					throw new PNetSDKException("RtspClient startRtspEnginePlayback failed!", error);
				}
				state = statePlaybackStart;
			}

			@Override
			public final void stopPlayBack() {
				// Swallows the failure, so stopping with no open engine only prints a stack trace.
				try {
					stopPlaybackEngine();
				} catch (PNetSDKException e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
		    }
			
			private void stopPlaybackEngine() throws PNetSDKException {
				if (rtspClient == null) {
					throw new PNetSDKException("playbackStop() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
				}
				if (invalidValue == engineHandle) {
					throw new PNetSDKException("playbackStop() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
				}
				rtspClient.stopRtspProc(engineHandle);
				rtspClient.releaseRtspClientEngineer(engineHandle);
				engineHandle = invalidValue;
				// Stopping playback returns the engine to stateIdle, unlike stopRealPlay, which
				// sets stateStopped.
				playbackProgress = 0;
				state = stateIdle;
			}

			@Override
			public final void resumePlayBack() throws PNetSDKException {
				if (rtspClient == null) {
					throw new PNetSDKException("playbackResume() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
				}
				if (invalidValue == engineHandle) {
					throw new PNetSDKException("playbackResume() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
				}
				// On failure the engine stays open and the state is unchanged; only the client's
				// last error is thrown.
				if (!rtspClient.resume(engineHandle)) {
					int error = rtspClient.getLastError();
					throw new PNetSDKException("RtspClient resume failed!", error);
				}
			}

			@Override
			public final void pausePlayBack() throws PNetSDKException {
				if (rtspClient == null) {
					throw new PNetSDKException("playbackPause() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
				}
				if (invalidValue == engineHandle) {
					throw new PNetSDKException("playbackPause() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
				}
				// A failed pause likewise leaves the engine and the state unchanged.
				if (!rtspClient.pause(engineHandle)) {
					int error = rtspClient.getLastError();
					throw new PNetSDKException("RtspClient pause failed!", error);
				}
			}

			@Override
			public final void fastForward() throws PNetSDKException {
				if (rtspClient == null) {
					throw new PNetSDKException("playbackFast() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
				}
				if (invalidValue == engineHandle) {
					throw new PNetSDKException("playbackFast() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
				}
				// Speed changes do not touch state, so it stays statePlaybackStart.
				if (!rtspClient.playbackFast(engineHandle)) {
					int error = rtspClient.getLastError();
					throw new PNetSDKException("RtspClient playbackFast failed!", error);
				}
			}

			@Override
			public final void slowForward() throws PNetSDKException {
				if (rtspClient == null) {
					throw new PNetSDKException("playbackSlow() RtspClient is null!", PNetSDKException.ERROR_NETSDK_HANDLE_NULL);
				}
				if (invalidValue == engineHandle) {
					throw new PNetSDKException("playbackSlow() RtspClient is null!", PNetSDKException.ERROR_NETSDK_INDEX_INVALID);
				}

				if (!rtspClient.playbackSlow(engineHandle)) {
					int error = rtspClient.getLastError();
					throw new PNetSDKException("RtspClient playbackSlow failed!", error);
				}
			}

			@Override
			public final void seekPlayBack(long startTime, Uri data) throws PNetSDKException {
				Log.d("PNetSDKEngine", "playbackLocate()");
				// A running playback or live play is stopped before the new request is opened.
				if (state == statePlaybackStart) {
					Log.d("PNetSDKEngine", "playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
					stopPlaybackEngine();
				} else if (state == stateLiveStart) {
					stopRealPlay();
				}
				// this.startTime is the window start parsed from data, while the parameter
				// startTime is a millisecond offset added to it below.
				if (!parseUrl(data.toString()) || this.startTime == null) {
					throw new PNetSDKException("initialize(url) parse failed!", PNetSDKException.ERROR_NETSDK_URI_PARSE_FAIL);
				}
				// Rebuilds an epoch time from the parsed fields so the offset can be added in
				// milliseconds.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, this.startTime.getYear());
				calendar.set(Calendar.MONTH, (this.startTime.getMonth() - 1));
				calendar.set(Calendar.DAY_OF_MONTH, this.startTime.getDay());
				calendar.set(Calendar.HOUR_OF_DAY, this.startTime.getHour());
				calendar.set(Calendar.MINUTE, this.startTime.getMinute());
				calendar.set(Calendar.SECOND, this.startTime.getSecond());

				// Example: a window starting at 10:00:00 with an offset of 90000 gives a new start
				// of 10:01:30. The end is kept from the parsed string.
				ABS_TIME start = toDateTime(calendar.getTimeInMillis() + startTime);
				ABS_TIME end = endTime;
				startPlaybackEngine(start, end);
				state = statePlaybackStart;
			}

			@Override
			public final int getPlayBackPos() throws PNetSDKException {
				// Returns the stored value without querying the client.
				return playbackProgress;
			}
}
