/*
 * Plays a local media file through an AbstractPlayer made by PlayerFactory, with buttons for play,
 * pause, stop, mute, snapshot, fast and slow play, plus a seek bar and played-time text. Clicks
 * reach the player through onClick, and the playState field mirrors the player's open state so
 * pause(), resume() and stop() can switch the buttons. While playing, a Timer runs
 * FileProgressTask, which reports played seconds through reportPlayedTime(). postMessage() then
 * hands them to MessageHandler, which updates the views. Player events arrive in onMessage() and
 * take the same handler path to stop(). Surface callbacks pause playback when the surface goes
 * away and resume it when the surface returns.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.media.AbstractPlayer;
import com.mobile.media.MessageCallback;
import com.mobile.media.PlayerFactory;
import com.rk.android.qingxu.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class FilePlayerActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, MessageCallback {
	private final String logTag = "FilePlayerActivity";
	private final String emptyTime = "00:00:00";
	/**
	 * Play-state codes are compared directly with player.getOpenState(), so they must match the
	 * player's own codes: 0 stopped, 1 playing, 2 paused.
	 */
	private final int playingState = 1;
	private final int stoppedState = 0;
	/* Handler message: refresh played time and seek bar */
	private final int updateProgressMessage = 0;
	/* Handler message: player event, stops playback */
	private final int updateEventMessage = 1;
	private final int pausedState = 2;
	
	/**
	 * Period of the progress timer; the first tick fires at once, then one fires every 1000 ms.
	 */
	private final int progressIntervalMs = 1000;
	/**
	 * onStopTrackingTouch() sleeps this long after a seek before it restarts the progress ticks.
	 */
	private final int seekDelayMs = 500;

	/**
	 * Local copy of the play state; onClick overwrites it from the player, pause(), resume() and
	 * stop() set it, and surfaceDestroyed() reads it.
	 */
	private int playState = stoppedState;
	/**
	 * Total length from getTotalTime(), used as the seek bar maximum and as the base of seek
	 * positions; formatTime() treats it as seconds.
	 */
	private long duration = 0L;
	private float density = 0;
	/**
	 * Screen width sets the width of the video container, and its height is derived from that
	 * width.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;

	private SurfaceView surfaceView = null;
	private ImageButton playButton = null;
	private ImageButton muteButton = null;
	private ImageButton snapshotButton = null;
	private ImageButton forwardButton = null;
	private ImageButton rewindButton = null;
	private ImageButton stopButton = null;
	private ImageButton pauseButton = null;
	private TextView currentTimeText = null;
	private TextView durationText = null;
	private RelativeLayout videoContainer = null;
	private RelativeLayout controlsLayout = null;
	private SeekBar seekBar = null;
	/**
	 * Created with the activity, so its messages are handled on the thread that constructs the
	 * activity.
	 */
	private Handler handler = new MessageHandler();
	/**
	 * Static, so one timer field is shared by every instance of this activity; cancelTimers()
	 * cancels it and sets it to null.
	 */
	private static Timer timer;
	private Toast toast = null;

	private TimerTask progressTask = null;
	
	/**
	 * Stays null when PlayerFactory throws; most entry points check for null before using it.
	 */
	AbstractPlayer player = null;
	
	/**
	 * Set true after startAudio2() and false after stopAudio2(); it only changes while the player
	 * reports the playing state.
	 */
	private boolean muted = false;
	
	private boolean logEnabled = true;

	/**
	 * Set when surfaceDestroyed() paused a playing file, and cleared by surfaceCreated(), which
	 * then resumes playback.
	 */
	private boolean pausedBySurface = false;

	/**
	 * Builds the full-screen layout, creates the player and wires every control to this activity.
	 * The video container keeps a 4:3 shape: a 1080 px wide screen gives an 810 px high container.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_file_player);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		density = displayMetrics.density;
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		System.out.println(screenWidth);
		System.out.println(screenHeight);
		System.out.println(density);

		// The fixed file URI goes to PlayerFactory; a MediaPlayerException is only logged, which
		// leaves player null.
		String fileName = "file:///mnt/sdcard/player/20121029/no_voice_one.mp4";

		try {
			player = PlayerFactory.createPlayer(Uri.parse(fileName));
			Log.e(logTag, "mMediaPlayer is " + player);
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}

		surfaceView = (SurfaceView) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_icon_vertical_padding_material);

		/* Set view holder */ 
		SurfaceHolder holder = surfaceView.getHolder();
		// Registering this callback lets surfaceCreated() give the holder to the player once the
		// surface exists.
		holder.addCallback(this);

		/* Reset play button */ 
		playButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_overflow_padding_end_material);

		/* Reset pause button */ 
		pauseButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_overflow_padding_start_material);

		/* Hide pause button */ 
		pauseButton.setVisibility(View.INVISIBLE);

		/* Set play button event listener */ 
		playButton.setOnClickListener(this);

		/* Set pause button event listener */ 
		pauseButton.setOnClickListener(this);

		/* Reset mute button */ 
		muteButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_button_inset_horizontal_material);

		/* Set mute button event listener */ 
		muteButton.setOnClickListener(this);

		/* Reset snapshot button */ 
		snapshotButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_stacked_tab_max_width);

		/* Set snapshot button event listener */ 
		snapshotButton.setOnClickListener(this);

		/* Reset forward button */ 
		forwardButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_alert_dialog_button_bar_height);

		/* Set forward button event listener */ 
		forwardButton.setOnClickListener(this);

		/* Reset rewind button */ 
		rewindButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_subtitle_top_margin_material);

		/* Set rewind button event listener */ 
		rewindButton.setOnClickListener(this);

		stopButton = (ImageButton) findViewById(com.airbnb.lottie.R.dimen.abc_action_button_min_width_material);
		stopButton.setOnClickListener(this);

		/* Reset duration text view */ 
		durationText = (TextView) findViewById(com.airbnb.lottie.R.dimen.abc_button_padding_vertical_material);

		/* Reset current time text view */ 
		currentTimeText = (TextView) findViewById(com.airbnb.lottie.R.dimen.abc_button_padding_horizontal_material);

		/* Reset seek bar */ 
		seekBar = (SeekBar) findViewById(com.airbnb.lottie.R.dimen.abc_button_inset_vertical_material);

		/* Set seek bar event listener */ 
		seekBar.setOnSeekBarChangeListener(this);

		/* Reset container of video layout */ 
		videoContainer = (RelativeLayout) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_elevation_material);

		/* Reset controls layout */
		controlsLayout = (RelativeLayout) findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_default_padding_end_material);
		/* Video area keeps a 4:3 aspect ratio */ 
		videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				screenWidth, 3 * screenWidth / 4));
		// Centres the control buttons inside their layout.
		controlsLayout.setGravity(Gravity.CENTER);

		/* Draw text views */ 
		durationText.setText(emptyTime);
		currentTimeText.setText(emptyTime);
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the id of the clicked view; the play and pause buttons have separate ids
		// but share pause() and resume().
		switch (view.getId()) {
		/* Handle play or pause button event */ 
		case com.airbnb.lottie.R.dimen.abc_action_bar_overflow_padding_end_material:
			if (player != null) {
				// Refreshes playState from the player, so the branch below follows the player's
				// real state.
				playState = player.getOpenState();
				switch (playState) {
				// Stopped: start on the surface. Any exception breaks out here, so the buttons,
				// the timer and playState stay as they were.
				case stoppedState:
					if (surfaceView != null) {
						try {
							player.start2(surfaceView);
						} catch (MediaPlayerException e) {
							ThrowableExtension.printStackTrace(e);
							break;
						} catch (PlayerException e) {
							ThrowableExtension.printStackTrace(e);
							break;
						} catch (PNetSDKException e) {
							ThrowableExtension.printStackTrace(e);
							break;
						} catch (DNetSDKException e) {
							ThrowableExtension.printStackTrace(e);
							break;
						}

						/* Hide play button */ 
						playButton.setVisibility(View.INVISIBLE);

						/* Show pause button */ 
						pauseButton.setVisibility(View.VISIBLE);

						// The callback and total time are fetched only after start2() succeeded.
						// If these calls fail, duration keeps its old value (0 at first), which
						// also becomes the seek bar maximum.
						try {
							player.setMessageCallback2(this);
							duration = player.getTotalTime();
						} catch (PlayerException e) {
							ThrowableExtension.printStackTrace(e);
						} catch (MediaPlayerException e) {
							ThrowableExtension.printStackTrace(e);
						}

						// For example, a duration of 3725 is shown as 01:02:05.
						String time = formatTime((int) duration);

						/* Draw text views */ 
						durationText.setText(time);

						/* Draw seek bar */ 
						seekBar.setMax((int) duration);

						/* Start timer */ 
						startTimer();

						// This is set to playing only when start2() did not throw.
						playState = playingState;
					}

					break;

				// A click while playing pauses, and a click while paused resumes, so one button
				// toggles playback.
				case playingState:
					pause();

					break;

				case pausedState:
					resume();

					break;
				default:
					break;
				}
			}
			break;

			/* Handle pause button event */ 
		case com.airbnb.lottie.R.dimen.abc_action_bar_overflow_padding_start_material:
			pause();
			break;

			/* Handle snapshot button event */ 
		case com.airbnb.lottie.R.dimen.abc_action_bar_stacked_tab_max_width:
			// The snapshot name is built from the current time to the millisecond: a four-digit
			// year, then two digits each for month, day, hour, minute and second, then three for
			// milliseconds, 17 digits in all.
			Calendar calendar = Calendar.getInstance();
			String snapshotName = null;
			if (calendar == null) {
				Log.e(logTag, "getPictureName, calendar is null");
			} else {
				snapshotName = "";
				// Calendar months run from zero, hence the +1.
				snapshotName += String.format("%04d%02d%02d%02d%02d%02d%03d",
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
						calendar.get(Calendar.MILLISECOND));
				// A fixed suffix ending in .jpg is appended after the digits.
				snapshotName += "\u7b28\u7b28007.jpg";
			}
			if (null != snapshotName && player != null) {
				try {
					// Saves into the app directory; only when the capture does not throw does it
					// play the shutter sound and show the toast. The toast is made once, then
					// reused with setText.
					player.capturePicture(
							StorageDirs.getAppDir().getAbsolutePath(),
							snapshotName);
					SoundPlayer.playSound(this);
					if (toast == null) {
						toast = Toast.makeText(this, this
								.getString(com.airbnb.lottie.R.bool.abc_allow_stacked_button_bar),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
					} else {
						toast.setText(com.airbnb.lottie.R.bool.abc_allow_stacked_button_bar);
					}
					toast.show();
				} catch (PlayerException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (MediaPlayerException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
			break;

			/* Handle forward button event */ 
		case com.airbnb.lottie.R.dimen.abc_alert_dialog_button_bar_height:
			// Fast forward is sent only while the player reports open state 1, which is the
			// playing state.
			if (player != null && 1 == player.getOpenState()) {
				try {
					player.fastForward();
				} catch (MediaPlayerException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (PlayerException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (PNetSDKException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (DNetSDKException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
			break;

			/* Handle rewind button event */ 
		case com.airbnb.lottie.R.dimen.abc_action_bar_subtitle_top_margin_material:
			if (player != null && player.getOpenState() == playingState) {
				try {
					player.slowPlay();
				} catch (MediaPlayerException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (PlayerException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (PNetSDKException e) {
					ThrowableExtension.printStackTrace(e);
				} catch (DNetSDKException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
			break;

		// The audio toggle acts only while playing. It alternates between startAudio2() and
		// stopAudio2() and swaps the button icon to match.
		case com.airbnb.lottie.R.dimen.abc_button_inset_horizontal_material: {
			if (player != null && playingState == player.getOpenState()) {
				if(muted){
					player.stopAudio2();
					muteButton.setBackgroundResource(R.drawable.demo_audio_off);
					muted = false;
				}else{
					try {
						player.startAudio2();
					} catch (PlayerException e) {
						ThrowableExtension.printStackTrace(e);
					} catch (MediaPlayerException e) {
						ThrowableExtension.printStackTrace(e);
					}
					muteButton.setBackgroundResource(R.drawable.icon_sound);
					muted = true;
				}
			}
		}
			break;

		case com.airbnb.lottie.R.dimen.abc_action_button_min_width_material:
			stop();
			break;
		default:
			break;
		}
	}

	/**
	 * This pairs with surfaceDestroyed(), which pauses playback that was playing. When the
	 * surface comes back, that playback resumes and the new holder is attached.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// Without a holder or a player there is nothing to attach, so the callback only logs.
		if (holder == null) {
			if (logEnabled) {
				Log.e(logTag, "surfaceCreated fail, holder is null !");
			}

			return;
		}

		if (player == null) {
			if (logEnabled) {
				Log.e(logTag, "surfaceCreated fail, mMediaPlayer is null !");
			}

			return;
		}

		// Playback paused by surfaceDestroyed() resumes before the new holder is attached.
		if (pausedBySurface) {
			pausedBySurface = false;
			resume();
		}
		
		try {
			player.setDisplayHolder(holder);
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Left empty: size or format changes of the surface are not passed to the player.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Only a playing file is paused and flagged; a paused or stopped file stays that way when the
	 * surface returns. The display is detached in every case where a player exists.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null) {
			if (playingState == playState) {
				pause();
				pausedBySurface = true;
			}
			player.detachDisplay();
		}
	}

	/**
	 * Left empty: the seek is applied once the thumb is released, in onStopTrackingTouch().
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	/**
	 * Stops the progress ticks so they do not move the thumb while the user drags it.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
		cancelTimers();
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// The seek position is the thumb's share of the bar times the duration. Example: progress
		// 150 of max 600 gives 0.25; with a duration of 600, seekTime is 150, sent as 150000.
		float progress = (float) this.seekBar.getProgress() / this.seekBar.getMax();
		long seekTime = (long) (duration * progress);

		if (player == null || seekBar == null) {
			return;
		}

		// A paused file is resumed first, so playback continues from the new position.
		if (2 == player.getOpenState()) {
			resume();
		}

		try {
			player.setPlayedTime2(seekTime * 1000L, null);
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		}
		// Blocks the calling thread for 500 ms before the ticks restart.
		SystemClock.sleep(seekDelayMs);
		// resume() may already have started a timer, so cancelling here keeps two timers from
		// ticking at once.
		cancelTimers();
		startTimer();
	}

	/**
	 * Errors from pause2() are only logged; the ticks stop, the buttons switch and playState
	 * becomes paused anyway.
	 */
	private void pause() {
		/* Pause */ 
		try {
			player.pause2();
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}

		/* Cancel timers */
		cancelTimers();

		/* Reset play button */
		playButton.setBackgroundResource(2130837530);

		/* Show play button */ 
		playButton.setVisibility(View.VISIBLE);

		/* Hide pause button */ 
		pauseButton.setVisibility(View.INVISIBLE);

		playState = pausedState;
	}

	/**
	 * Expects no timer to be running, as after pause(), because startTimer() replaces the timer
	 * fields without cancelling them. Errors are logged, and the UI still switches to playing.
	 */
	private void resume() {
		try {
			player.resume2();
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		}

		/* Start timer */ 
		startTimer();

		/* Hide play button */ 
		playButton.setVisibility(View.INVISIBLE);

		/* Show pause button */ 
		pauseButton.setVisibility(View.VISIBLE);

		playState = playingState;
	}

	/**
	 * Cancels the ticks before stopping the player, then puts the controls back in their first
	 * state.
	 */
	private void stop() {
		if (player == null) {
			if (logEnabled) {
				Log.e(logTag, "handleStop() fail, mMediaPlayer is null !");
			}

			return;
		}

		cancelTimers();

		player.stop();

		playState = stoppedState;

		resetControls();
	}

	/**
	 * Stops playback and timers before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		stop();
		super.onDestroy();
	}

	/**
	 * Clears the time texts and seek bar and restores the play and mute icons; playState and muted
	 * are left unchanged.
	 */
	private void resetControls() {
		/* Reset seek bar */ 
		seekBar.setProgress(0);
		currentTimeText.setText(emptyTime);
		durationText.setText(emptyTime);

		muteButton.setBackgroundResource(R.drawable.demo_audio_off);

		/* Reset play button icon */ 
		playButton.setBackgroundResource(2130837531);

		/* Show play button */ 
		playButton.setVisibility(View.VISIBLE);

		/* Hide pause button */
		pauseButton.setVisibility(View.INVISIBLE);
	}


	/**
	 * Splits a count of seconds into hours, minutes and seconds. For 3725: hour 1, minute (3725 -
	 * 3600) / 60 = 2, second (125 - 120) % 60 = 5. Hours are not capped, so 360000 gives
	 * 100:00:00.
	 */
	private static String formatTime(int time) {
		int hour = time / 3600;
		int minute = (time - 3600 * hour) / 60;
		int second = ((time - 3600 * hour) - 60 * minute) % 60;

		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * Each part is set to null after cancelling, so a later call finds nothing scheduled and does
	 * nothing.
	 */
	private void cancelTimers() {
		/* Cancel timer */ 
		if (timer != null) {
			timer.cancel();

			timer = null;
		}
		/* Cancel timer task */ 
		if (progressTask != null) {
			progressTask.cancel();

			progressTask = null;
		}
	}

	/**
	 * new Timer(true) runs its tasks on a daemon thread; FileProgressTask gets this activity so it
	 * can call reportPlayedTime().
	 */
	private void startTimer() {
		timer = new Timer(true);
		progressTask = new FileProgressTask(this);

		if (progressTask == null) {
			if (logEnabled) {
				Log.e(logTag, "mTimerTask is " + progressTask);
			}

			return;
		}

		timer.schedule(progressTask, 0L, (long) progressIntervalMs);
	}

	/**
	 * A progress message carries played seconds in arg1 and sets both the time text and the seek
	 * bar. An event message stops playback.
	 */
	final class MessageHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case updateProgressMessage: {
				String currentTime = formatTime(msg.arg1);

				currentTimeText.setText(currentTime);
				seekBar.setProgress(msg.arg1);
			}
				break;

			case updateEventMessage:
				stop();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * arg is cut to int for arg1; the message is delivered on the handler's thread.
	 */
	final void postMessage(int what, long arg) {
		Message message = new Message();

		message.what = what;
		message.arg1 = (int) arg;

		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	/**
	 * Progress tick of FileProgressTask: the played time in seconds goes to the time text and seek bar.
	 */
	static void reportPlayedTime(FilePlayerActivity activity, long playedTime) {
		// The task runs on the Timer's thread, so the update goes through the handler instead of
		// touching views directly.
		activity.postMessage(activity.updateProgressMessage, playedTime);
	}

	/**
	 * Only event code 1 acts, and it stops playback through the handler; all other event codes are
	 * ignored.
	 */
	@Override
	public final void onMessage(int event) {
		if (event == 1) {
			postMessage(updateEventMessage, 0L);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls player.stop() and resetControls() directly rather than stop(), then finishes;
		// onDestroy() later calls stop(). Returning false leaves the key event unconsumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: 
			if (player != null) {
				player.stop();
			}
			resetControls();
			finish();
			break;
		default:
			break;
		}
		return false;
	}
}
