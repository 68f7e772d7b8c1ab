/*
 * Plays a live stream picked from a camera list and controls audio, recording and snapshots on it
 * through an AbstractPlayer. The camera picker returns a camera string to onActivityResult, and
 * when the surface is next created surfaceCreated calls startPlaying. startPlaying runs
 * LivePlayWaitTask on a new thread, and the start switch chooses between startPlaying and
 * stopPlaying from the streaming flag. Player messages come in through onMessage, which posts what
 * 1 to a Handler built on the main thread, so handleMessage updates the switch, progress bar and
 * flags there. The playing and recording flags track the player and are cleared by releasePlayer
 * before the player is stopped.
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.media.AbstractPlayer;
import com.mobile.media.MessageCallback;
import com.mobile.media.PlayerFactory;

import java.util.Random;

/**
 * 直播播放的Activity
 */
public class LivePlayerActivity extends Activity implements Handler.Callback, SurfaceHolder.Callback,
        View.OnClickListener, MessageCallback {
    private final String tag = getClass().getSimpleName();
    
    /**
     * Handler message codes. Open success is posted as the literal 1 from onMessage. 0x02 resets
     * the UI to the idle, not streaming state, and 0x03 does the same after a failed open and also
     * turns the audio switch image off.
     */
    private final int MSG_OPTION_SUCCESS    = 0x02;
    private final int MSG_OPEN_FAILED       = 0x03;
    
    private SurfaceView surfaceView         = null;
    
    private SwitchButton playSwitch         = null;
    private SwitchButton startSwitch        = null;
    private Button recordButton             = null;
    private Button snapshotButton            = null;
    private ImageButton selectCameraButton  = null;
    
    /**
     * True while audio output runs; it is set only after startAudio2 returns without an exception
     * and cleared by the audio toggle or by releasePlayer.
     */
    private boolean playing                 = false;
    /**
     * Set and cleared only in handleMessage on the UI thread, so it changes when a Handler message
     * is processed, not when the start switch is tapped.
     */
    private boolean streaming               = false;
    /**
     * Set after startRecord2 returns normally; cleared only when stopRecording returns without
     * throwing.
     */
    private boolean recording               = false;
    
    private Uri uri                         = null;
    
    /**
     * Random numbers used in file names; each field keeps the last value drawn.
     */
    private int snapshotSeed                = 0;
    private int recordSeed                  = 0;
    private Random random                   = null;
    
    private AbstractPlayer player = null;
 
    /**
     * Serves as the request-code case in onActivityResult and as the ActivityName extra sent to
     * CameraListActivity; the request code itself is passed as the literal 0, which matches it.
     */
    private final int RESULT_SUCCESS        = 0;
    /**
     * Intent extra key under which the camera string comes back from the picker.
     */
    private final String cameraInfoKey      = "CameraInfo";
    
    /**
     * Set by onActivityResult when a non-empty camera string arrives, consumed by surfaceCreated
     * to start playback, and reset by handleMessage after a start or stop result.
     */
    private boolean hasCameraInfo           = false;
    /**
     * Parsed into the player Uri by startPlayer.
     */
    private String cameraInfo               = "";
    
    private Handler handler                 = null;
    private ProgressBar progressBar         = null;
    
    /* ***********************************************************
     * ******************* Override Activity Callback ******************
     * ***********************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_live);
        surfaceView = (SurfaceView) findViewById(R.id.live_surface_view);
        surfaceView.getHolder().addCallback(this);
        
        startSwitch = (SwitchButton) findViewById(R.id.live_start_record_button);
        
        snapshotButton = (Button) findViewById(R.id.live_snap_shot);
        recordButton = (Button) findViewById(R.id.live_start_live_record_button);
        
        playSwitch = (SwitchButton) findViewById(R.id.live_audio_switch_button);
        
        selectCameraButton = (ImageButton) findViewById(R.id.live_camera_select_button);
        progressBar = (ProgressBar) findViewById(R.id.live_progress_bar);
        
        // The surface fills the screen width with a 4:3 height; for a 1080-pixel-wide screen,
        // height = (int)(1080 * 3 / 4) = 810.
        int width = (int) DisplayUtil.getScreenWidth(this);
        int height = (int) (DisplayUtil.getScreenWidth(this) * 3.0f / 4.0);
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        
        params.height = height;
        params.width = width;
        surfaceView.setLayoutParams(params);
        
        // Without a fixed seed, snapshot and recording numbers differ after every onCreate.
        random = new Random();
        
        // Built on the thread running onCreate, the main thread, so messages sent from worker
        // threads through sendMessage are handled on the UI thread.
        handler = new Handler(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(tag, "requestCode: "+ requestCode + "resultCode: " + resultCode);
        // Only request code 0 is handled, the one used when launching CameraListActivity.
        switch(requestCode) {
            case RESULT_SUCCESS:
                // 0 is Activity.RESULT_CANCELED, so a cancelled pick only shows the camera picker again.
                if(resultCode == 0) {
                    selectCameraButton.setVisibility(View.VISIBLE);
                    return;
                }
                
                // The spinner is shown as soon as a pick is confirmed, before the camera string is
                // checked.
                progressBar.setVisibility(View.VISIBLE);
                
                if(data == null) {
                    Log.e(tag, "onActivityResult: data is null!");
                    return;
                }
                
                final String info = data.getStringExtra(cameraInfoKey);
                if(info == null || info.equals(""))
                    return;
                
                // Playback is not started here; the flag makes surfaceCreated start it when the
                // surface is next created.
                hasCameraInfo = true;
                cameraInfo = info;
                
                break;
            default:
                break;
        }
    }

    /* 
     ************************************************************
     * ********************* implements Callback **************************
     ************************************************************
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(holder == null)
            return;
      
        // A pending camera pick takes precedence, so a new player is opened instead of the old one
        // being reattached.
        if(hasCameraInfo) {
            startPlaying();
            return;
        }
        
        // Without a pending pick, an existing player only needs the new surface attached.
        if(player == null)
            return;
        
        try {
            player.setDisplayHolder(holder);
        } catch (PlayerException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(player == null)
            return;
            
        // Detaches from the surface that is going away but keeps the player, so surfaceCreated can
        // attach it again.
        player.detachDisplay();
    }
    
    /* 
     ************************************************************
     * ********************* implements OnClickListener **************************
     ************************************************************
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.live_start_record_button:
                // Disabled until handleMessage re-enables it for any of its three codes, which
                // blocks repeated taps while a start or stop runs on a worker thread.
                startSwitch.setEnabled(false);
                
                // The streaming flag, not the switch image, decides between stopping and starting.
                if(streaming) {
                    progressBar.setVisibility(View.VISIBLE);
                    stopPlaying();
                    return;
                }

                selectCameraButton.setVisibility(View.INVISIBLE); 
                progressBar.setVisibility(View.VISIBLE);
                startPlaying();
                
                return;
            
            case R.id.live_camera_select_button:
                final Intent intent = new Intent(this, CameraListActivity.class);
                intent.putExtra("ActivityName", RESULT_SUCCESS);
                startActivityForResult(intent, 0);
                // The picker button stays hidden until onActivityResult shows it on a cancel, or
                // handleMessage shows it after a stop or a failed open.
                selectCameraButton.setVisibility(View.INVISIBLE); 
                
                return;
                
            case R.id.live_audio_switch_button:
                // The audio toggle follows the playing flag; with no player both branches do
                // nothing, and the flag and image change only when the player call returns
                // normally.
                if(playing) {
                    if(player != null) {
                        player.stopAudio2();
                        playSwitch.setButtonOff();
                        playing = false;  
                    }
                    
                    return;
                    
                }
                
                if(player != null) {
                    try {
                        player.startAudio2();
                        playSwitch.setButtonOn();
                        playing = true;
                    } catch (PlayerException e) {
                        ThrowableExtension.printStackTrace(e);
                    } catch (MediaPlayerException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                
                return;
                
            case R.id.live_snap_shot:
                takeSnapshot();
                return;
                
            case R.id.live_start_live_record_button:                
                if(recording) {
                    // 停止录像
                    try {
                        stopRecording();
                        recording = false;
                    } catch (MediaPlayerException e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                    return;
                }
                
                try {
                    // Recording needs a player and an app directory; without either the tap does
                    // nothing and recording stays false.
                    if(player != null) {
                        // 开始录像
                        if(StorageDirs.getAppDir() == null)
                            return;
                        // nextInt can be negative, so a draw of -42 gives the file name
                        // mlhRecord-42.mp4 in the app directory.
                        recordSeed = random.nextInt();
                        player.startRecord2(/*folder*/ StorageDirs.getAppDir().getAbsolutePath(), "mlhRecord" + recordSeed + ".mp4");
                        recording = true;
                    }
                    
                } catch (MediaPlayerException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                return;
        }
    }
    
    /* 
     ************************************************************
     * ********************* Override Activity **************************
     ************************************************************
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback on a worker thread and finishes at once; returning false for every
        // key leaves the event unconsumed by this method.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            stopPlaying();
            finish();
        }
        
        return false;
    }
    
    @Override
    protected void onDestroy() {
        // releasePlayer runs before super.onDestroy and also stops any audio and recording still
        // active.
        releasePlayer();
        super.onDestroy();
    }
    
    /* 
     ************************************************************
     * ********************* Internal Methods **************************
     ************************************************************
     */
    Thread startThread = null;
    /**
     * Each call makes a new thread running LivePlayWaitTask with this activity; startThread keeps
     * only the most recent one.
     */
    private void startPlaying() {
        startThread = new Thread(new LivePlayWaitTask(this), "Start Playing Thread");
        
        if(startThread != null)
            startThread.start();
    }
    
    Thread stopThread = null;
    /**
     * Each call starts LiveStopWaitTask on a new thread and returns without waiting for it.
     */
    private void stopPlaying() {
        stopThread = new Thread(new LiveStopWaitTask(this), "StopPlayThread");
        
        if(stopThread != null)
            stopThread.start();
    }
    
    /**
     * Package-private so other classes in the package can open playback. A player is reused only
     * when it exists and getOpenState() returns 1; otherwise the old one is released and a new one
     * is built from cameraInfo. Returns false if any of the four SDK exceptions is thrown and true
     * otherwise, including the reuse case.
     */
    final boolean startPlayer() {
        if(player == null 
                || player.getOpenState() != 1) {
            
            try {
                releasePlayer();
                uri = Uri.parse(cameraInfo);
                player = PlayerFactory.createPlayer(uri);
                
                // The callback is set before start2, so it is already in place for any message
                // that start2 leads to.
                player.setMessageCallback2(this);
                player.start2(surfaceView);
                    
            } catch (MediaPlayerException e) {
                ThrowableExtension.printStackTrace(e);
                return false;
            } catch (PlayerException e) {
                ThrowableExtension.printStackTrace(e);
                return false;
            } catch (PNetSDKException e) {
                ThrowableExtension.printStackTrace(e);
                return false;
            } catch (DNetSDKException e) {
                ThrowableExtension.printStackTrace(e);
                return false;
            }
            
            return true;
        }
        
        return true;
    }
    
    /**
     * Synchronized on the activity, so two calls cannot run at once. Returns false when there is
     * no player. Audio and recording are stopped before player.stop(), and the field is nulled so
     * later calls see no player.
     */
    final synchronized boolean releasePlayer() {
        if(player == null)
            return false;
        
        if(playing) {
            player.stopAudio2();
            playing = false;
        }
        
        if(recording) {
            try {
                stopRecording();
                recording = false;
            } catch (MediaPlayerException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        
        player.stop();
        player = null;
        
        return true;
    }
    
    /**
     * Writes mlh<random>.jpg to the app directory (a draw of 7 gives mlh7.jpg) and plays the
     * shutter sound only when capturePicture returns normally. Returns false on every path.
     */
    private boolean takeSnapshot() {
        if(player == null)
            return false;
        
        try {
            /*这里只展示如何抓拍到sd卡的应用目录 其他文件夹参照此接口调用*/
            snapshotSeed = random.nextInt();
            player.capturePicture(/*folder*/StorageDirs.getAppDir().getAbsolutePath(), "mlh" + snapshotSeed + ".jpg");
            
            /*抓拍提示音*/
            SoundPlayer.playSound(this);
        } catch (PlayerException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (MediaPlayerException e) {
            ThrowableExtension.printStackTrace(e);
        }
        
        return false;
    }
    
    /**
     * Leaves the recording flag to the caller, which clears it only when this returns without
     * throwing.
     */
    private void stopRecording() throws MediaPlayerException {
        if(player == null)
            return;
        
        player.stopRecord();
    }
    
    /**
     * Does nothing until onCreate has built the handler. Handler.sendMessage may be called from
     * any thread, which lets worker threads report through it.
     */
    final void sendMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        
        if(handler != null)
            handler.sendMessage(msg);
    }

    /* ***********************************************************
     * ********************* Implements Handler.Callback *********************
     * ***********************************************************/
    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the UI thread. Every case re-enables the start switch and hides the progress
        // bar; case 1 marks the stream as running, and the other two return the screen to the idle
        // state with the camera picker shown.
        switch(msg.what) {
            case 1:
                // 点亮播直播按钮，关闭菊花
                startSwitch.setButtonOn();
                streaming = true;
                
                selectCameraButton.setVisibility(View.INVISIBLE); 
                progressBar.setVisibility(View.GONE);
                hasCameraInfo = false;
                startSwitch.setEnabled(true);
                break;
                
            case MSG_OPTION_SUCCESS:
                startSwitch.setButtonOff();
                streaming = false;
                
                progressBar.setVisibility(View.GONE);
                selectCameraButton.setVisibility(View.VISIBLE); 
                hasCameraInfo = false;
                startSwitch.setEnabled(true);
                break;
                
            case MSG_OPEN_FAILED:
                // 关闭播直播按钮，关闭菊花，关闭音频按钮
                startSwitch.setButtonOff();
                streaming = false;
                
                selectCameraButton.setVisibility(View.VISIBLE); 
                progressBar.setVisibility(View.GONE);
                playSwitch.setButtonOff();
                startSwitch.setEnabled(true);
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage, which a plain
        // Handler leaves empty.
        return false;
    }


    /* ***********************************************************
     * ********************* Implements MessageCallback *********************
     * ***********************************************************/
    @Override
    public final void onMessage(int data) {
        // Every player message, whatever its data, is posted as what 1, so handleMessage treats
        // each one as a successful open.
        sendMessage(1);
        Log.e(tag, "message: " + data);
    }
    
}
