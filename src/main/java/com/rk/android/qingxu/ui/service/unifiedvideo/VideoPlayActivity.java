/*
 * Plays the live stream of the camera named by the "video_code" intent extra on a TextureView
 * through HikVideoPlayer, and offers stop, restart, snapshot, recording and pan-tilt control.
 * initData creates the player and requests the stream URI. Playback begins in startPlayback, which
 * attaches the surface and hands the start to StartRealPlayThread. playerStatus and surfaceReady
 * tie the surface callbacks to the lifecycle: onPause stops a running stream and marks it
 * STOPPING, and onResume replays the availability callback so the stream restarts. Snapshots and
 * recordings go to one storage folder and are announced to the media scanner.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.VideoUriLoader;
import com.rk.android.qingxu.hkutil.HkFileUtils;
import com.rk.android.qingxu.hkutil.PlayerStatus;
import com.rk.android.qingxu.http.RequestServiceHk;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;

import java.io.File;

/**
 * 监控视频播放器
 */

public class VideoPlayActivity extends BaseActivity implements
        TextureView.SurfaceTextureListener,
        View.OnClickListener,HikVideoPlayerCallback {

    TextureView textureView;
    ProgressBar progressBar;
    TextView hintText;
    HikVideoPlayer player;
    VideoUriLoader.VideoUriListener playerCallback;
    String videoUrl;

    /*云台控制*/
    private RelativeLayout controlLayout;
    private Button startCtrlButton;

    private Button liveStartButton;
    private Button liveStopButton;
    private Button liveCaptureButton;
    private Button liveRecordButton;

    private ImageView btnLeftUp, btnUp, btnRightUp, btnLeft, btnRight, btnLeftDown, btnDown, btnRightDown;

    /**
     * 0 asks the camera to start moving toward ptzDirection and 1 asks it to stop;
     * sendControlCommand sends the value as it is.
     */
    private int ptzAction;
    /**
     * Last direction chosen; stop commands resend it, and it is null until an arrow is first
     * tapped.
     */
    private String ptzDirection;
    /**
     * True after a start command is sent and until a stop is sent; it decides whether the next
     * arrow tap starts or stops movement.
     */
    private boolean ptzInProgress = false;

    /**
     * The eight arrow buttons use indexes 0 to 7 in this order.
     */
    final String[] directions = {
            "LEFT",
            "RIGHT",
            "UP",
            "DOWN",
            "LEFT_UP",
            "LEFT_DOWN",
            "RIGHT_UP",
            "RIGHT_DOWN",
            "ZOOMIN",
            "ZOOMOUT"
    };

    /**
     * Makes the record button a toggle. recordFilePath keeps the file being written so it can be
     * scanned when recording stops.
     */
    private boolean recording = false;
    private String recordFilePath;

    /**
     * Only SUCCESS permits stopping, snapshots and starting a recording. startPlayback sets
     * LOADING, and losing the surface while playing sets STOPPING.
     */
    PlayerStatus playerStatus = PlayerStatus.IDLE;
    /**
     * False until the first availability call, which only sets it; after that every availability
     * call starts playback.
     */
    boolean surfaceReady = false;

    /**
     * Package-level way into the private startPlayback for other classes in this package.
     */
    static void startPlayback(VideoPlayActivity activity, SurfaceTexture surfaceTexture) {
        activity.startPlayback(surfaceTexture);
    }

    /**
     * Besides naming the layout, sets the window to keep the soft keyboard hidden.
     */
    @Override
    protected final int getLayoutId() {
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.activity_video_play;
    }

    @Override
    protected final void initViews() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.rlBack);
        back.setOnClickListener(this);

        // The activity listens for the surface's availability and for taps on the video area;
        // onClick has no case for the texture view's id, so those taps do nothing.
        textureView = (TextureView) findViewById(R.id.texture_video_play);
        textureView.setOnClickListener(this);
        textureView.setSurfaceTextureListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb_video_play);
        hintText = (TextView) findViewById(R.id.tv_video_play_hint);

        /*云台控制*/
        controlLayout = (RelativeLayout) findViewById(R.id.rlControl);

        startCtrlButton = (Button) findViewById(R.id.start_ctrl);
        liveStartButton = (Button) findViewById(R.id.liveStartBtn);
        liveStopButton = (Button) findViewById(R.id.liveStopBtn);
        liveCaptureButton = (Button) findViewById(R.id.liveCaptureBtn);
        liveRecordButton = (Button) findViewById(R.id.liveRecordBtn);

        btnLeftUp = (ImageView) findViewById(R.id.btnLEFT_UP);
        btnUp = (ImageView) findViewById(R.id.btnUP);
        btnRightUp = (ImageView) findViewById(R.id.btnRIGHT_UP);
        btnLeft = (ImageView) findViewById(R.id.btnLEFT);
        btnRight = (ImageView) findViewById(R.id.btnRIGHT);
        btnLeftDown = (ImageView) findViewById(R.id.btnLEFT_DOWN);
        btnDown = (ImageView) findViewById(R.id.btnDOWN);
        btnRightDown = (ImageView) findViewById(R.id.btnRIGHT_DOWN);
    }

    @Override
    protected final void initData() {
        // The player is created before the stream URI is requested. The request is sent once here
        // and again on each tap of the start button.
        playerCallback = new VideoUrlFetchCallback(this);
        player = HikVideoPlayerFactory.provideHikVideoPlayer();
        requestVideoUri();
    }

    /**
     * Asks the server for the stream URI of the camera in the "video_code" extra, passing the
     * remaining arguments as fixed strings; VideoUriResponseCallback receives the response.
     */
    private void requestVideoUri() {
        new RetrofitUtil_String(this, false)
                .sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceHk.class).getVideoUri(
                        getIntent().getStringExtra("video_code"), "ps", "rtsp", "0", "1"
                ), new VideoUriResponseCallback(this));

    }

    @Override
    protected final void initListeners() {
        startCtrlButton.setOnClickListener(this);

        liveStartButton.setOnClickListener(this);
        liveStopButton.setOnClickListener(this);
        liveCaptureButton.setOnClickListener(this);
        liveRecordButton.setOnClickListener(this);

        btnLeftUp.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        btnRightUp.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnLeftDown.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnRightDown.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack: {
                finishWithSlideOut();
            }
            break;
            case R.id.liveStartBtn: {
                requestVideoUri();
            }
            break;
            case R.id.liveStopBtn: {
                // Status returns to IDLE before stopPlay, so snapshots and new recordings are
                // refused until playback succeeds again.
                if (playerStatus == PlayerStatus.SUCCESS) {
                    playerStatus = PlayerStatus.IDLE;
                    player.stopPlay();
                }
            }
            break;
            case R.id.liveCaptureBtn: {
                if (playerStatus != PlayerStatus.SUCCESS) {
                    ToastUtils.showShort("没有视频在播放");
                    return;
                }
                //创建存储目录
                File appDir = new File(com.rk.android.library.util.StoragePaths.getStoragePath("/rk_air_qingxu/QingXu"));
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }

                // The picture is named with HkFileUtils.appendTimestamp("IMG") and written into
                // the app folder. Only a successful capture is announced to the media scanner so
                // the gallery can list it; a failed capture shows no message.
                String captureFilePath = com.rk.android.library.util.StoragePaths.getStoragePath("/rk_air_qingxu/QingXu") + File.separator + HkFileUtils.appendTimestamp("IMG") + ".jpg";
                Log.i("HkFileUtils", "getCaptureImagePath: " + captureFilePath);
                if (player.capturePicture(captureFilePath)) {
                    ToastUtils.showShort("抓图成功");
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(captureFilePath)));
                    sendBroadcast(scannerIntent);
                }
            }
            break;
            case R.id.liveRecordBtn: {
                // A recording still running may be stopped after the playback has ended.
                if (playerStatus != PlayerStatus.SUCCESS && !recording) {
                    ToastUtils.showShort("没有视频在播放");
                    return;
                }
                File appDir = new File(com.rk.android.library.util.StoragePaths.getStoragePath("/rk_air_qingxu/QingXu"));
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String videoFilePath = com.rk.android.library.util.StoragePaths.getStoragePath("/rk_air_qingxu/QingXu") + File.separator + HkFileUtils.appendTimestamp("VIDEO") + ".mp4";
                Log.i("HkFileUtils", "getLocalRecordPath: " + videoFilePath);
                // Toggle: the first tap starts writing the new timestamped .mp4 and remembers its
                // path, and recording stays false if startRecord fails. The next tap stops
                // recording and has the media scanner index the remembered file.
                if (!recording) {
                    if (player.startRecord(videoFilePath)) {
                        ToastUtils.showShort("开始录像");
                        recording = true;
                        recordFilePath = videoFilePath;
                    }
                } else {
                    player.stopRecord();
                    ToastUtils.showShort("关闭录像");
                    recording = false;
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(recordFilePath)));
                    sendBroadcast(scannerIntent);
                }
            }
            break;
            //云台的控制
            case R.id.start_ctrl: {
                //云台
                if (controlLayout.getVisibility() == View.VISIBLE) {
                    controlLayout.setVisibility(View.GONE);
                    ptzAction = 1;//停止控制云台
                    sendControlCommand();
                } else {
                    controlLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Each arrow tap toggles. If no movement is running, it starts one toward its own
            // direction; otherwise it sends a stop for the current direction, whichever arrow is
            // tapped. Example: LEFT sends (0, "LEFT"), then UP sends (1, "LEFT").
            case R.id.btnLEFT: {//左
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[0];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnRIGHT: {//右
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[1];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnUP: {//上
                if (!ptzInProgress) {
                    ptzDirection = directions[2];
                    ptzAction = 0;
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnDOWN: {//下
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[3];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnLEFT_UP: {//左上
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[4];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnLEFT_DOWN: {//左下
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[5];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnRIGHT_UP: {//右上
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[6];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
            case R.id.btnRIGHT_DOWN: {//右下
                if (!ptzInProgress) {
                    ptzAction = 0;
                    ptzDirection = directions[7];
                } else {
                    ptzAction = 1;
                }
                sendControlCommand();
            }
            break;
        }
    }

    /**
     * 请求云台控制
     */
    private void sendControlCommand() {
        // Sends the camera code, ptzAction and ptzDirection to the control endpoint;
        // PtzControlResponseCallback receives the reply.
        new RetrofitUtil_String(this, false)
                .sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceHk.class).getControlCamera(
                        getIntent().getStringExtra("video_code"), ptzAction, ptzDirection
                ), new PtzControlResponseCallback(this));
        // The flag follows the command just issued, not its reply: 0 marks movement as running and
        // 1 clears it.
        ptzInProgress = ptzAction == 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onPause has stopped a stream (status STOPPING), the surface can still be
        // available, so the availability handler is called by hand to restart that stream.
        if (textureView.isAvailable()) {
            Log.e("VideoPlayActivity_debug", "onResume: onSurfaceTextureAvailable");
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(),
                    textureView.getHeight());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is treated like losing the surface, so a playing stream is stopped while the
        // activity is not in front.
        if (textureView.isAvailable()) {
            Log.e("VideoPlayActivity_debug", "onPause: onSurfaceTextureDestroyed");
            onSurfaceTextureDestroyed(textureView.getSurfaceTexture());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
        // Three cases: a stream stopped by onPause or by losing the surface restarts; once
        // surfaceReady is set, every availability call starts playback; the first call only marks
        // the surface as ready.
        if (playerStatus == PlayerStatus.STOPPING) {
            startPlayback(textureView.getSurfaceTexture());
            Log.d("VideoPlayActivity_debug", "onSurfaceTextureAvailable: startRealPlay");
        } else if (surfaceReady) {
            startPlayback(textureView.getSurfaceTexture());
        } else {
            surfaceReady = true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Only a playing stream is stopped. It is marked STOPPING so the next availability call
        // restarts it. Returning false tells TextureView not to release the SurfaceTexture itself.
        if (playerStatus == PlayerStatus.SUCCESS) {
            playerStatus = PlayerStatus.STOPPING;
            player.stopPlay();
            Log.d("VideoPlayActivity_debug", "onSurfaceTextureDestroyed: stopPlay");
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void startPlayback(SurfaceTexture surfaceTexture) {
        // LOADING is set before the surface is attached. The progress bar shows, the hint hides,
        // and the start itself is handed to a new StartRealPlayThread.
        playerStatus = PlayerStatus.LOADING;
        progressBar.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        player.setSurfaceTexture(surfaceTexture);
        new StartRealPlayThread(this).start();
    }

    @WorkerThread
    @Override
    public void onPlayerStatus(@NonNull HikVideoPlayerCallback.Status status, int errorCode) {
        // The player reports status on a worker thread, so the update, carrying status and
        // errorCode, is posted to the UI thread through PlayerStatusUpdater.
        runOnUiThread(new PlayerStatusUpdater(this, status, errorCode));
    }
}
