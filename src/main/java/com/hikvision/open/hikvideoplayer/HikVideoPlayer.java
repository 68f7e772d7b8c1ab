package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import hik.common.isms.hpsclient.AbsTime;

/**
 * 播放器核心接口
 */
@Keep
public interface HikVideoPlayer {

    /**
     * 设置显示窗口
     *
     * @param surfaceTexture 窗口
     */
    boolean setVideoWindow(@Nullable SurfaceTexture surfaceTexture);

    /**
     * 设置窗口
     *
     * @param surfaceTexture 窗口
     */
    void setSurfaceTexture(@NonNull SurfaceTexture surfaceTexture);

    /**
     * 画面截图
     *
     * @param picturePath 图片保存路径
     * @return 是否成功
     */
    boolean capturePicture(@NonNull String picturePath);

    /**
     * <p>
     * 开启实时预览
     * </p>
     *
     * @param cameraCode 监控点唯一标识
     * @param callback   回调
     * @return 执行结果
     */
    boolean startRealPlay(@NonNull String cameraCode, @NonNull HikVideoPlayerCallback callback);

    /**
     * <p>
     * 开启视频回放
     * </p>
     *
     * @param cameraCode 监控点唯一标识
     * @param start      开始时间
     * @param end        结束时间
     * @param callback   回调
     * @return 执行结果
     */
    boolean startPlayback(@NonNull String cameraCode, @NonNull AbsTime start,
                          @NonNull AbsTime end, @NonNull HikVideoPlayerCallback callback);

    /**
     * <p>
     * 开启语音对讲
     * </p>
     *
     * @param cameraCode 监控点唯一标识
     * @param callback   回调
     * @return 执行结果
     */
    boolean startVoiceTalk(@NonNull String cameraCode, @NonNull HikVideoPlayerCallback.VoiceTalkCallback callback);

    /**
     * 停止对讲
     *
     * @return 执行结果
     */
    boolean stopVoiceTalk();

    /**
     * <p>
     * 开启或关闭声音
     * </p>
     *
     * @param enable true:开启声音 false:关闭声音
     * @return 执行结果
     */
    boolean enableSound(boolean enable);

    /**
     * 停止播放
     *
     * @return 执行结果
     */
    boolean stopPlay();

    /**
     * 暂停播放
     *
     * @return 执行结果
     */
    boolean pause();

    /**
     * 恢复播放
     *
     * @return 执行结果
     */
    boolean resume();

    /**
     * <p>
     * 回放通道按绝对时间定位
     * </p>
     *
     * @param osd      绝对时间
     * @param callback 回调
     * @return 执行结果
     */
    boolean seekAbsPlayback(@NonNull AbsTime osd, @NonNull HikVideoPlayerCallback callback);

    /**
     * 获取播放时间
     *
     * @return 播放时间
     */
    long getOSDTime();

    /**
     * 开始录制
     *
     * @param filePath 录像保存路径
     * @return 执行结果
     */

    boolean startRecord(@NonNull String filePath);

    /**
     * 结束录制
     *
     * @return 执行结果
     */
    boolean stopRecord();

    /**
     * 获取SDK 版本信息
     *
     * @return 库版本号
     */
    String getVersion();

    /**
     * 获取最近一条错误码
     *
     * @return 错误码
     * @see HikErrorCode
     */
    int getLastError();
}
