/*
 * Plays the stream chosen in CameraListActivity on a 4:3 SurfaceView and drives play, pause, seek,
 * snapshot, record and audio controls. Starting and stopping run on worker threads (StartPlayTask,
 * StopPlayTask) that each join the other's thread first; their results and the player's callbacks
 * come back as integer codes through postMessage to handleMessage on the main thread, which
 * updates the widgets and playState. Playback waits for the surface: onActivityResult only sets
 * pendingStart, and surfaceCreated launches the start thread. While playing, a DelayedRunner
 * reruns PlaybackProgressTask every second to move the seek bar.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.media.AbstractPlayer;
import com.mobile.media.MessageCallback;
import com.mobile.media.PlayerFactory;
import com.rk.android.qingxu.R;

import java.util.Random;

public class VodPlayerActivity extends Activity implements Handler.Callback, SurfaceHolder.Callback,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, MessageCallback {

    /**
     * Log tag, also read by StopPlayTask.
     */
    final String tag = getClass().getSimpleName();
    //存储CameraInfo对象的键值
    private final String cameraInfoKey = "CameraInfo";
    /**
     * Of these constants only startAction (1), stopAction (2), snapshotState (8), finishedState
     * (9) and readyState are read; the first four serve as message codes in handleMessage, and
     * playState otherwise holds the literals 1 and 3.
     */
    private final int idleState = 0;
    private final int readyState = 2;
    private final int openingState = 4;
	private final int playingState = 5;
	private final int pausedState = 6;
	private final int recordingState = 7;
	private final int snapshotState = 8;
	private final int finishedState = 9;
    private final int errorState = 10;
	private final int startAction = 1;
	private final int stopAction = 2;
	private final int reopenAction = 3;
    //用于播放的界面控件
    private SurfaceView surfaceView = null;
    private SwitchButton playButton = null;
	private Button snapshotButton = null;
    private Button recordButton = null;
	private SwitchButton audioButton = null;
    private ImageButton cameraButton = null;
	private ProgressBar loadingBar = null;
    private SeekBar seekBar = null;
    private TextView elapsedText = null;
    private TextView totalText = null;
    //其它组件
	private Random random = null;
	/**
	 * Created in onCreate with this activity as callback, so every posted message is handled on
	 * the main thread.
	 */
	private Handler handler = null;
	/**
	 * readyState (2) means nothing is playing, 1 is set after a start or a successful resume2, 3
	 * after a successful pause2.
	 */
	private int playState = readyState;
	/**
	 * StartPlayTask joins stopThread and StopPlayTask joins playThread, so each field must hold
	 * the latest thread of its kind.
	 */
	Thread playThread = null;
	Thread stopThread = null;
	/**
	 * Parsed from cameraInfo in startPlayer and passed back to the player on each seek.
	 */
	private Uri uri = null;
	//用于控制视频播放流程的带播放能力的播放器实例
	AbstractPlayer player = null;
	//用于按指定间隔定时更新播放位置指示条
	protected DelayedRunner progressTimer = null;
	/**
	 * Camera info string from the list activity; startPlayer parses it as the player Uri.
	 */
	private String cameraInfo = "";
	/**
	 * Set when a camera was chosen before the surface existed; cleared once the start thread is
	 * launched or a start or stop message arrives.
	 */
	private boolean pendingStart = false;
	//是否已开启声音
    boolean audioOn = false;
	//是否正在录像
    boolean recording = false;
	/**
	 * Random ints used in snapshot and recording file names; they can be negative, giving a minus
	 * sign in the name.
	 */
	private int snapshotId = 0;
	private int recordId = 0;
	/**
	 * Start and end of the chosen range, read as milliseconds when the duration is derived.
	 */
	private long startTime = 0;
	private long endTime = 0;
	//记录seek操作偏移量
	private int seekOffset = 0;

    /**
     * 开启一个 VOD 播放视频画面的窗口.
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        //获取播放控件的引用
        surfaceView = (SurfaceView) findViewById(R.id.playSurfaceView);
        // Registering here lets surfaceCreated start a pending playback once the surface is ready.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
	    playButton = (SwitchButton) findViewById(R.id.playStopButton);
        snapshotButton = (Button) findViewById(R.id.snapshotButton);
        recordButton = (Button) findViewById(R.id.recordButton);
	    audioButton = (SwitchButton) findViewById(R.id.audioButton);
	    cameraButton = (ImageButton) findViewById(R.id.cameraListButton);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        elapsedText = (TextView) findViewById(R.id.elapsedText);
        totalText = (TextView) findViewById(R.id.totalText);
	    //设置滚动条的变更事件监听对象
        seekBar.setOnSeekBarChangeListener(this);
	    //按屏幕宽度设置SurfaceView的宽和高(4:3)
        int width = (int)DisplayUtil.getScreenWidth(this);
        // Height is three quarters of the screen width, e.g. 1080 px wide gives 810 px high.
        int height = (int)(3.0F*DisplayUtil.getScreenWidth(this)/4.0D);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        surfaceView.setLayoutParams(layoutParams);
	    //生成随机数发生器
	    random = new Random();
	    //设置消息处理器
	    handler = new Handler(this);
    }


	/**
	 * 处理CameraListActivity返回的选中图像的摄像头信息.
	 *
	 * @param activityCode 处理activity的代码
	 * @param resultCode 处理的结果代码
	 * @param data 处理结果的相关数据
	 */
    @Override
    protected void onActivityResult (int activityCode, int resultCode, Intent data) {
	    // Request code 0 is the one used when the camera list button opens CameraListActivity.
	    switch (activityCode) {
		    case 0: {
			    if (resultCode == RESULT_CANCELED) {
				    // The camera button was hidden when the list opened, so a cancel shows it
				    // again.
				    cameraButton.setVisibility(View.VISIBLE);
				    return;
			    }
                loadingBar.setVisibility(View.VISIBLE);
                //判断以下data是否为空
				if (data == null) {
					Log.e(tag, "onActivityResult: data is null!");
					// stopAction hides the loading bar and puts the controls back to ready.
					postMessage(stopAction);
					return;
				}
				//获取从CameraListActivity中传递过来的Uri的字符串
				String uriInfoString = data.getStringExtra(cameraInfoKey);
			    //检查字符串是否为空或""
			    if (uriInfoString == null || uriInfoString.equals("")) {
				    postMessage(stopAction);
			        break;
			    }
				startTime = data.getLongExtra("StartTime", 0);
				endTime = data.getLongExtra("EndTime", 0);
				// Example: EndTime minus StartTime of 3,725,000 ms gives secs 3725, so hour 1,
				// minute 2, second 5 and the text 01:02:05.
				int secs = (int)((endTime-startTime)/1000);
				int hour = secs/3600;
				int minute = (secs%3600)/60;
				int second = secs%60;
				String offset = String.format("%02d:%02d:%02d", hour, minute, second);
				// The seek bar counts whole seconds; the absolute value keeps the maximum
				// non-negative if EndTime precedes StartTime.
				seekBar.setMax((int)Math.abs((endTime - startTime)/1000));
				totalText.setText(offset);
			    //录像也需要SurfaceHolder, 一直等到SurfaceHolder被创建后才启动播放线程
			    pendingStart = true;
				//记录摄像头信息字符串, 供启动播放使用
				cameraInfo = uriInfoString;
			    break;
		    }
		    default:
			    break;
	    }
    }

    /**
     * 捕获返回键事件做一些额外处理.
     *
     * 捕获返回键事件, 停止播放并结束当前 Activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The stop runs on its own thread, so finish() does not wait for the player; false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        startStopThread();
	        finish();
        }
	    return false;
    }

	@Override
	protected void onDestroy() {
		// The back key already stops the player; any other destroy stops it here.
		if (player != null && !isFinishing()) startStopThread();
		super.onDestroy();
	}

	/**
	 * SeekBar拖动刚开始的事件处理器
	 *
	 * SeekBar拖动刚开始时, 停止显示播放位置.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stopping the timer keeps progress updates from moving the thumb while it is dragged;
		// only a startAction message creates a new one.
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/**
	 * SeekBar滑动进度条状态变更事件处理器, 不做处理.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * SeekBar拖动结束事件处理器
	 *
	 * SeekBar拖动结束时, 跳转到选定的播放位置.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (player == null) return;
		if (seekBar == null) return;
		loadingBar.setVisibility(View.VISIBLE);
		// Recorded before the seek so later progress reports are shown relative to the new
		// position.
		seekOffset = seekBar.getProgress();
		// Touches stay consumed until a play, pause, resume or stop message unblocks the bar, so a
		// second drag cannot start mid-seek.
		setTouchBlocked(true);
		int playPos = seekBar.getProgress();
		//停止声音和录像
        stopAudio();
		stopRecording();
		recording = false;
		//拖动事件处理在新线程中进行
		new Thread(new SeekTask(this, playPos),"LocalTimeThread").start();
	}

	/**
	 * 将播放指针设置为指定位置
	 *
	 * @param position 播放位置, 单位: MS
	 */
	synchronized void seekTo(long position) {
		// Synchronized so seeks from successive SeekTask threads reach the player one at a time; a
		// null player makes it a no-op.
		try {
			if (player == null) return;
			player.setPlayedTime2(position, uri);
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

	//设置拖动标志
	private void setTouchBlocked(boolean blocked) {
		if (seekBar == null) return;
		// A new listener replaces the old one on each call; TouchBlockListener consumes every
		// touch while blocked is true.
		seekBar.setOnTouchListener(new TouchBlockListener(this, blocked));
	}

    /**
     * 响应按钮动作.
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playStopButton:
	            // The button stays disabled until handleMessage re-enables it for the outcome.
	            playButton.setEnabled(false);
	            loadingBar.setVisibility(View.VISIBLE);
                if (playState == readyState) {
                    //启动播放任务线程
	                startPlayThread();
                } else if (playState == 1) {
	                //播放中则暂停
	                if (resumePlayer()) {
		                postMessage(8);
	                } else {
		                postMessage(7);
	                }
                } else if (playState == 3) {
	                //已暂停则恢复播放
	                if (pausePlayer()) {
		                postMessage(10);
	                } else {
		                postMessage(9);
	                }
                }
                break;
            case R.id.snapshotButton:
                if (player == null)
                    break;
	            try {
		            // The random id gives each snapshot its own file name in the app directory;
		            // the shutter sound plays only after capturePicture returns.
		            snapshotId = random.nextInt();
		            player.capturePicture(StorageDirs.getAppDir().getAbsolutePath(),
                            "mlh" + snapshotId + ".jpg");
		            //发出拍照声音提示
	                SoundPlayer.playSound(this);
	            } catch (PlayerException e) {
					ThrowableExtension.printStackTrace(e);
	            } catch (MediaPlayerException e) {
		            ThrowableExtension.printStackTrace(e);
	            }
                break;
            case R.id.recordButton:
				// The flag is set only after startRecord2 succeeds.
				// StopPlayTask reads it when stopping.
				if (recording) {
					stopRecording();
					recording = false;
				} else {
					// Recording starts only with a player and an app directory; the id makes the
					// file name.
					if (player != null && StorageDirs.getAppDir() != null) {
						recordId = random.nextInt();
						try {
							player.startRecord2(StorageDirs.getAppDir().getAbsolutePath(),
									"mlhRecord" + recordId + ".mp4");
							recording = true;
						} catch (MediaPlayerException e) {
							ThrowableExtension.printStackTrace(e);
						}
					}
				}
                break;
	        case R.id.audioButton:
		        // audioOn becomes true only after startAudio2 succeeds, so a failed start leaves
		        // the button off.
		        if (audioOn) {
			        stopAudio();
		        } else {
			        if (player == null) break;
			        try {
				        player.startAudio2();
				        audioButton.setButtonOn();
				        audioOn = true;
			        } catch (PlayerException e) {
						ThrowableExtension.printStackTrace(e);
			        } catch (MediaPlayerException e) {
				        ThrowableExtension.printStackTrace(e);
			        }
		        }
		        break;
	        case R.id.cameraListButton: {
		        Intent intent = new Intent(this, CameraListActivity.class);
		        // The extra and request code 0 are read back in onActivityResult; the button stays
		        // hidden until a result or cancel.
		        intent.putExtra("ActivityName", 1);
		        startActivityForResult(intent,0);
                cameraButton.setVisibility(View.INVISIBLE);
		        break;
	        }
	        case R.id.fastForwardButton:
		        if (player == null) break;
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
		        break;
	        case R.id.slowPlayButton:
		        // This case has no break and falls into default, which only breaks.
		        if (player == null) break;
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
	        default:
                break;
        }
    }

    private void startPlayThread() {
		// A new thread per call; StartPlayTask waits for any stop thread before creating the
		// player.
		playThread = new Thread(new StartPlayTask(this),"Start Playing Thread");
		if (playThread != null)
			playThread.start();
    }

	final boolean startPlayer(){
		//启动播放器的结果, 默认为失败
		boolean playerStatus = false;
		// An open state of 1 is taken as already playing, and true is returned without replacing
		// the player.
		if (player != null && player.getOpenState() == 1) {
			//播放器已处于打开状态时不再重复启动
			return  true;
		}
		try {
			uri = Uri.parse(cameraInfo);
			// Any previous player is stopped before being replaced; the callback is set before
			// start2 so start messages reach onMessage.
			if (player != null) player.stop();
			player = PlayerFactory.createPlayer(uri);
			player.setMessageCallback2(this);
			player.start2(surfaceView);
			// Reached only if every call above succeeded; any listed exception leaves the result
			// false, so StartPlayTask posts message 2.
			playerStatus = true;
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
		}
		Log.e(tag, "startPlayer...");
		return playerStatus;
	}

    private void startStopThread() {
	    // Every stop goes through this thread; StopPlayTask posts message 4 when done.
	    stopThread = new Thread(new StopPlayTask(this),"StopPlayThread");
	    if (stopThread != null)
		    stopThread.start();
    }

    /**
     * Calls resume2 on the player; returns false for a null player or any listed exception, true
     * otherwise.
     */
    private boolean pausePlayer() {
		try {
			if (player == null) return false;
			player.resume2();
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		}
		return  true;
    }

    /**
     * Calls pause2 on the player; returns false for a null player or any listed exception, true
     * otherwise.
     */
    private boolean resumePlayer() {
		try {
			if (player == null) return false;
			player.pause2();
		} catch (PlayerException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		} catch (PNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		} catch (DNetSDKException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		} catch (MediaPlayerException e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		}
	    return true;
    }

	final void stopRecording() {
		// Leaves the recording flag to the callers, which clear it themselves.
		if (player == null) return;
		player.stopRecord();
	}

	private void stopAudio() {
		// With no player, the button and flag are left unchanged.
		if (player == null) return;
		player.stopAudio2();
		audioButton.setButtonOff();
		audioOn = false;
	}

	@Override
    public void surfaceCreated(SurfaceHolder holder) {
	    if (holder == null) return;
	    // A chosen camera starts only once the surface exists; the flag is cleared so later
	    // surface creations do not start again.
	    if (pendingStart) {
		    startPlayThread();
		    pendingStart = false;
		    return;
	    }
	    if (player == null) return;
	    try {
		    // Otherwise a recreated surface is attached to the player that is already running.
		    player.setDisplayHolder(holder);
	    } catch (PlayerException e) {
		    ThrowableExtension.printStackTrace(e);
	    } catch (MediaPlayerException e) {
		    ThrowableExtension.printStackTrace(e);
	    }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
	    if (player == null) return;
	    // The player is kept; only its display is detached until the next surfaceCreated.
	    player.detachDisplay();
    }

	/**
	 * Callable from worker threads, since the message is handled on the main thread; it is dropped
	 * if the handler is null.
	 */
	final void postMessage(int state) {
		Message stateButtonMessage = new Message();
		stateButtonMessage.what = state;
		if (handler != null)
			handler.sendMessage(stateButtonMessage);
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what)
		{
			//开始播放, 将播放按钮设置为On图标
			case startAction:
				// Start succeeded: show playing, re-enable the button and begin the one-second
				// progress loop.
				playButton.setButtonOn();
				playState = 1;
				cameraButton.setVisibility(View.INVISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				pendingStart = false;
				playButton.setEnabled(true);
				progressTimer = new DelayedRunner();
				progressTimer.schedule(new PlaybackProgressTask());
				setTouchBlocked(false);
				break;
			case stopAction:
				// Start failed or no camera was given: back to ready without touching the timer or
				// the seek bar.
				playButton.setButtonOff();
				playState = readyState;
				loadingBar.setVisibility(View.INVISIBLE);
				cameraButton.setVisibility(View.VISIBLE);
				pendingStart = false;
				playButton.setEnabled(true);
				setTouchBlocked(false);
				break;
			//停止播放, 将播放按钮设置为Off图标
			case 4:
                // Sent by StopPlayTask after the player is gone: full reset of the buttons,
                // elapsed time, seek bar, offset and timer.
                playButton.setButtonOff();
                playState = readyState;
                cameraButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				audioButton.setButtonOff();
				playButton.setEnabled(true);
				elapsedText.setText("00:00:00");//设置已用时间
				seekBar.setProgress(0);//设置滚动条位置
				seekOffset = 0;
				//停止定时器
				if (progressTimer != null) {
					progressTimer.cancel();
					progressTimer = null;
				}
				break;
			//播放出错或结束, 停止播放
			case 6:
				// The player reported code 101; stopping runs on a thread and message 4 follows
				// when it ends.
				startStopThread();
				if (progressTimer != null) {
					progressTimer.cancel();
					progressTimer = null;
				}
				break;
			case 7:
			case 10:
				// Codes 7 and 10 both leave the player playing, state 1.
				playButton.setButtonOn();
				playState = 1;
				loadingBar.setVisibility(View.INVISIBLE);
				playButton.setEnabled(true);
				setTouchBlocked(false);
                break;
			case snapshotState:
			case finishedState:
				// Codes 8 and 9 both leave the player paused, state 3.
				playButton.setButtonOff();
				playState = 3;
				loadingBar.setVisibility(View.INVISIBLE);
				playButton.setEnabled(true);
				setTouchBlocked(false);
				break;
			case 5:
				Bundle data = message.getData();
				if (data != null) {
					int playbackPos = data.getInt("PlaybackPos");
					seekBar.setProgress(playbackPos);//设置滚动条位置
					// playbackPos is in seconds, e.g. 3725 shows 01:02:05.
					this.elapsedText.setText(String.format("%02d:%02d:%02d", playbackPos/3600,
							(playbackPos/60)%60, (playbackPos)%60));//设置已用时间
				}
				break;
			default:
				break;
		}
		// Returning false in every case marks the message as not fully handled by this callback.
		return false;
	}

    @Override
    public final void onMessage(int messageType) {
        // Maps player callbacks to handler codes: 1 to startAction and 101 to 6; other types are
        // ignored.
        switch (messageType){
            case 1:
	            postMessage(1);
                break;
            case 101:
	            postMessage(6);
	            if(progressTimer != null) {
		            // The timer is cancelled at once to stop further updates; message 6 then
		            // clears the field.
		            progressTimer.cancel();
	            }
                break;
	        default:
		        break;
        }
    }

	/**
	 * 回放进度动态更新延迟处理任务
	 *
	 * 延迟处理任务, 用于动态刷新播放位置显示.
	 */
	private final class PlaybackProgressTask implements Runnable {

		/**
		 * 重写抽象方法{@link Runnable#run()}.
		 *
		 */
		@Override
		public final void run() {
			// Runs on the Handler of the DelayedRunner, created in handleMessage on the main
			// thread, and reposts itself one second later after each run.
			try {
				if (player != null) {
					long playedTime = player.getPlayedTime();
					Bundle data = new Bundle();
					// Played time plus the seek offset, e.g. 30 after a seek to 120 is shown as
					// 150 seconds.
					data.putInt("PlaybackPos", (int)playedTime+seekOffset);
					Message messageToSend = new Message();
					messageToSend.what = 5;
					messageToSend.setData(data);
					if (handler != null)
						handler.sendMessage(messageToSend);
				}
				// Once the timer field is cleared, the loop stops; an exception above also skips
				// the reschedule and ends it.
				if (progressTimer == null) return;
				progressTimer.reschedule();
			} catch (MediaPlayerException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (PlayerException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}
}
