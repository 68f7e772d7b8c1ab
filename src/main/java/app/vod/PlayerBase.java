package app.vod;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.util.Calendar;

/**
 * <p/>媒体播放器的抽象类,定义了播放器提供给外部使用的接口
 * 本类可用于：文件播放，直播和预览截图等
 */
public abstract class PlayerBase {

    /**
     * Values returned by getState: 0 no source opened, 1 stream, 2 file.
     */
    public static final int MODE_STREAM = 1;
    public static final int MODE_FILE = 2;
    public static final int LEVEL_HIGH = 100;
    public static final int LEVEL_MAX = 101;

    /**
     * No-op by default; players that render override it.
     */
    public void detachSurface() {
    }

    /**
     * Package-private no-op by default. NetStreamPlayer's public override always throws code 2.
     */
    void setSpeed(float speed) throws MediaPlayerException, PlayerException {
    }


    /**
     * No-op by default, for sources that cannot seek.
     */
    public void seek(long pos) throws MediaPlayerException, PlayerException, PNetSDKException,
            DNetSDKException {
    }

    public void seekWithUri(long pos, Uri uri) throws MediaPlayerException, PlayerException,
            PNetSDKException, DNetSDKException {
    }

    /**
     * 设置播放器视频显示的Surface
     *
     * @param sh SurfaceHolder
     * @throws PlayerException      播放器异常
     * @throws MediaPlayerException 媒体播放器异常
     */
    public void setSurfaceHolder(SurfaceHolder sh)
            throws PlayerException, MediaPlayerException {
    }

    /**
     * 播放视频，传入显示的SurfaceView
     *
     * @param videoView 显示视频的SurfaceView
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     * @throws PNetSDKException     播放器网络异常
     * @throws DNetSDKException     播放引擎异常
     */
    public abstract void start2(SurfaceView videoView)
            throws MediaPlayerException, PlayerException,
            PNetSDKException, DNetSDKException;

    /**
     * Like start2, but also takes the source Uri. NetStreamPlayer stores the Uri even when the
     * start is ignored.
     */
    public abstract void startWithUri(SurfaceView videoView, Uri uri)
            throws MediaPlayerException, PlayerException,
            PNetSDKException, DNetSDKException;

    /**
     * 设置媒体消息监听
     *
     * @param l 设置的监听类型
     * @throws MediaPlayerException 媒体播放器异常
     */
    public abstract void setMessageCallback2(MessageCallback l)
            throws MediaPlayerException;

    /**
     * 保存播放的当前帧图片
     *
     * @param path 保存的本地路径
     * @param file 保存的文件名
     * @throws PlayerException      播放器异常
     * @throws MediaPlayerException 媒体播放器异常
     */
    public abstract void capture(String path, String file)
            throws PlayerException, MediaPlayerException;

    /**
     * 获取当前播放由视频数据生成的缩略图图片
     *
     * @param path 保存的本地路径
     * @param file 保存的文件名
     * @return 缩略图文件,生成失败返回null.
     * @throws PlayerException      播放器异常
     * @throws MediaPlayerException 媒体播放器异常
     */
    public File captureThumbnail(String path, String file) throws PlayerException,
            MediaPlayerException {
        // Returns null by default, the same value the contract uses for a failed thumbnail.
        return null;
    }

    /**
     * 暂停播放
     *
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     * @throws PNetSDKException     播放器网络异常
     * @throws DNetSDKException     播放引擎异常
     */
    public abstract void pause2() throws MediaPlayerException, PlayerException,
            PNetSDKException, DNetSDKException;

    /**
     * 获取当前视频播放位置
     *
     * @return 当前播放位置
     * @throws PlayerException 播放器异常
     */
    public long getPosition() throws PlayerException, MediaPlayerException {
        // 0 by default, for sources without a position.
        return 0L;
    }

    /**
     * 开始录制码流到文件
     */
    public void startRecord2(String filePath, String fileName) throws MediaPlayerException {
    }

    /**
     * 获取系统时间
     *
     * @return 系统时间
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     */
    public Calendar getSystemTime2() throws MediaPlayerException, PlayerException {
        // null by default, so callers must check before using the result.
        return null;
    }

    /**
     * 0 by default. NetStreamPlayer always throws code 2 instead.
     */
    protected float getSpeed() throws MediaPlayerException, DNetSDKException, PlayerException {
        return 0;
    }

    /**
     * 获取视频总时长
     *
     * @return 视频总时长
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     */
    public long getDuration() throws MediaPlayerException, PlayerException {
        // 0 by default, for sources without a known length.
        return 0L;
    }

    /**
     * 获取当前播放视频的模式
     * 文件模式:2
     * 直播模式:1
     * 初始化:0
     *
     * @return int 获取当前播放源的类型
     */
    public abstract int getState();

    /**
     * 获取当前码流的长度
     *
     * @return 当前码流的长度N
     */
    public abstract long getBytesReceived();

    /**
     * 继续播放
     *
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     * @throws PNetSDKException     播放器网络异常
     * @throws DNetSDKException     播放引擎异常
     */
    public abstract void resume2() throws PlayerException,
            PNetSDKException, DNetSDKException, MediaPlayerException;

    /**
     * 快进
     *
     * @throws MediaPlayerException 媒体播放器异常
     * @throws DNetSDKException     播放引擎异常
     * @throws PlayerException      播放器异常
     * @throws PNetSDKException     播放器网络异常
     */
    public abstract void fastForward() throws PlayerException,
            PNetSDKException, DNetSDKException, MediaPlayerException;

    /**
     * 前进一帧
     *
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     * @throws DNetSDKException     播放引擎异常
     * @throws PNetSDKException     播放器网络异常
     */
    public abstract void stepFrame() throws MediaPlayerException,
            PlayerException, PNetSDKException, DNetSDKException;

    /**
     * 开启声音
     *
     * @throws MediaPlayerException 媒体播放器异常
     * @throws PlayerException      播放器异常
     */
    public abstract void startAudio2() throws PlayerException,
            MediaPlayerException;

    /**
     * 停止播放
     */
    public abstract void stop();

    /**
     * 关闭声音
     */
    public abstract void stopAudio2();

    /**
     * 停止录像
     */
    public void stopRecord() {
    }
}
