/*
 * Records or plays back a voice clip, chosen by the "type" extra. "1" shows the playback panel for
 * the file in "path", and any other value shows the recording panel. Recording uses a lazily
 * created VoiceRecorder limited to 30 seconds, a RecordView countdown and a 20 ms timer task, and
 * the helper listener classes are given this activity. Playback builds a MediaPlayer for the path
 * and animates the same view. finishWithResult returns a path with result code 1004, and onDestroy
 * cancels both timers and releases the player, recorder and AudioResources.
 */
package com.rk.android.qingxu.sound_recorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 *	录音界面
 */
public class AudioActivity extends RKBaseActivity implements View.OnClickListener{
	
	/**
	 * Only TYPE_PLAYBACK is compared in onCreate, so TYPE_RECORD and any other value both select
	 * recording.
	 */
	public static String TYPE_PLAYBACK = "1";//回放
	public static String TYPE_RECORD = "2";//录制
	
	/**
	 * Holds the task currently scheduled on timer so it can be cancelled when recording stops or
	 * playback fails; each start replaces it.
	 */
	private TimerTask tickTask;

	private String audioPath;

	private MediaPlayer player;
	private RelativeLayout recordLayout; //录音大界面
	private RelativeLayout startRecordLayout;//回放大界面
	private Button recordButton; //录制按钮
	private Button startRecordButton;//回放按钮

	/**
	 * Timer(true) runs its tasks on a single daemon thread, which does not keep the process alive.
	 */
	private Timer timer = new Timer(true);
	Timer backgroundTimer = new Timer(true);
	TimerTask idleTask;
	RecordView recordView;
	/**
	 * Toggles btnRecord between start and stop on each tap.
	 */
	boolean recording = false;
	
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new AudioHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//色
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.activity_audio);
		
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		((TextView)findViewById(R.id.tvTitle)).setText("录音");
		
		recordLayout = (RelativeLayout) findViewById(R.id.rlRecord);
		startRecordLayout = (RelativeLayout) findViewById(R.id.rlStartRecord);
		
		recordButton = (Button) findViewById(R.id.btnRecord);
		recordButton.setOnClickListener(this);
		startRecordButton = (Button) findViewById(R.id.btnStartRecord);
		startRecordButton.setOnClickListener(this);
		
		recordView = (RecordView) findViewById(R.id.recordView);
		// The 30-second countdown matches the 30-second limit passed to startRecord.
		recordView.setCountdownTime(30);
		
		String type = getIntent().getStringExtra("type");
		if (type.equals(TYPE_PLAYBACK)) {
			recordLayout.setVisibility(View.GONE);
			startRecordLayout.setVisibility(View.VISIBLE);
			//加载录音文件
			recordView.setModel(2);
			audioPath = getIntent().getStringExtra("path");
		}else {
			recordLayout.setVisibility(View.VISIBLE);
			startRecordLayout.setVisibility(View.GONE);
			recordView.setModel(1);
		}
		
	}

	/**按钮事件监听**/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;

		case R.id.btnRecord:
			//开始录制
			if (!recording) {
				recording = true;
				recordButton.setBackgroundResource(R.drawable.ic_media_stop);

				//录音动画
				recordView.startCountdown();
				
				//开启时间线程
				tickTask = new RecordTickTask(this);
				// A 20 ms delay and 20 ms period give about 50 runs per second on the timer
				// thread.
				timer.schedule(tickTask, 20, 20);

				recordView.setOnCountDownListener(new RecordCountDownListener(this));

				//录音类默认为30s
				try {
					// On IOException a toast is shown and the recorder is stopped.
					getRecorder().startRecord(30);
				} catch (IOException e) {
					ToastUtils.showShort("录制失败");
					getRecorder().stopRecord();
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
			} else {
				//结束录音
				recording = false;
				stopRecording();
			}
			break;
			
		case R.id.btnStartRecord:
			if (!playing) {
				playing = true;
				startRecordButton.setBackgroundResource(R.drawable.ic_media_stop);
				// Any playback still running is stopped before a new run starts.
				if (player != null) {
					if (player.isPlaying()) {
						player.stop();
					}
				}
				if (!TextUtils.isEmpty(audioPath)) {
					boolean isNewPlayer = false;
					// The player is created only once; the isNewPlayer flag makes sure prepare
					// runs only on a fresh player.
					if (player == null){
						isNewPlayer = true;
						player = createPlayer(audioPath);
						// createPlayer returns null when the data source cannot be set. Resetting
						// playing and breaking here starts no animation or timer task.
						if (player == null) {
							playing = false;
							break;
						}
					}
					recordView.setModel(2);
					recordView.startCountdown();

					tickTask = new PlayTickTask(this);
					timer.schedule(tickTask, 20, 20);

					recordView.setOnCountDownListener(new PlayCountDownListener(this));

                    player.setOnCompletionListener(new PlayCompletionListener(this));
					try {
						// Only a newly created player is prepared; a reused one has already been
						// prepared.
						if(isNewPlayer)
						player.prepare();
						player.start();
					} catch (IllegalStateException e) {
						com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
						// Both failure types take the same path: cancel the tick task, stop the
						// countdown, and release and drop the player so the next tap builds a new
						// one.
						stopFailedPlayback();
					} catch (IOException e) {
						com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
						stopFailedPlayback();
					}

				}
			}else {
				// Stopping playback while a player exists also closes the screen.
				playing = false;
				if (player != null){
					player.stop();
					finishWithSlideOut();
				}
				recordView.stopCountdown();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Read and written only by the btnStartRecord branch and stopFailedPlayback.
	 */
	private boolean playing = false;

	/**停止录制**/
	final void stopRecording() {

		// Any exception from cancelling the task or stopping the recorder is caught, so the
		// countdown below is still stopped.
		try {
			tickTask.cancel();
			if (getRecorder().isRecording()) {
				getRecorder().stopRecord();
			}
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		recordView.stopCountdown();
	}

	/**播放失败时恢复状态**/
	private void stopFailedPlayback() {
		// Undoes what the play branch set up. Setting player to null makes the next tap create,
		// and therefore prepare, a fresh player.
		tickTask.cancel();
		recordView.stopCountdown();
		playing = false;
		player.release();
		player = null;
	}

	/**
	 * Create MediaPlayer
	 * */
	private static MediaPlayer createPlayer(String path){
		// Only sets the data source; the caller prepares the player and starts it.
		MediaPlayer player = new MediaPlayer();
		try {
			//指定音频文件的路径
			player.setDataSource(path);
		} catch (IllegalArgumentException e) {
			// Any of the three exceptions from setDataSource yields null, which the caller checks.
			return null;
		} catch (IllegalStateException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return player;		
	}
	
	@Override
	public final void finishWithSlideOut() {
		// overridePendingTransition right after finish applies the slide-out animation to this
		// closing screen.
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
		// This closes only this screen.
	}
	
	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}
	
	@Override
	protected void onDestroy() {
		// The timers are cancelled first, so no tick task runs while the player and recorder are
		// being released.
		timer.cancel();
		backgroundTimer.cancel();
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			recordView.stopCountdown();
		}
		try {
			// The recorder and AudioResources are released in separate try blocks, so a failure in
			// one still lets the other and super.onDestroy run.
			cn.qssq666.voiceutil.record.RecorderUtils.release(recorder);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		try {
			AudioResources.release();
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		super.onDestroy();
	}
	cn.qssq666.voiceutil.record.Recorder recorder;
    private cn.qssq666.voiceutil.record.Recorder getRecorder() {
        // Created on first use, so both listeners are attached exactly once per recorder.
        if (recorder == null) {
            recorder = new cn.qssq666.voiceutil.record.VoiceRecorder();
            recorder.setRecordListener(new RecordListener(this));
            recorder.setRecordStateListener(new RecordStateListener(this));
        }
        return recorder;
    }

	/**返回录音文件路径并关闭界面**/
	void finishWithResult(String path) {
		Intent intent = new Intent();
		intent.putExtra("path", path);
		// The caller receives the file under "path" with result code 1004.
		setResult(1004, intent);
		finishWithSlideOut();
	}
}
