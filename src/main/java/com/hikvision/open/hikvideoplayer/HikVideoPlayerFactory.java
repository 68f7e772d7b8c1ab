package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import hik.common.isms.hpsclient.HPSClient;

/**
 * 播放器工厂类
 */
@Keep
public class HikVideoPlayerFactory {

    /**
     * 初始化HPS播放器库
     *
     * @param appKey 未使用
     * @param debug  true:启用HPS库Debug功能 false:关闭
     * @return 初始化结果
     */
    public static boolean initLib(@Nullable String appKey, boolean debug) {
        // Set before HPS init, so the flag applies even when initLib returns false; appKey is
        // ignored.
        HikVideoPlayerImpl.debugEnabled = debug;
        return HPSClient.getIns().initLib(debug);
    }

    /**
     * 退出HPS播放器库
     *
     * @return 反初始化结果
     */
    public static boolean finish() {
        return HPSClient.getIns().finishLib();
    }

    /**
     * 创建播放实例
     *
     * @return 播放实例
     */
    public static HikVideoPlayer provideHikVideoPlayer() {
        // Each call returns a new, independent player instance.
        return new HikVideoPlayerImpl();
    }

    /**
     * 创建播放实例
     *
     * @param surfaceTexture 播放窗口
     */
    public static HikVideoPlayer provideHikVideoPlayer(SurfaceTexture surfaceTexture) {
        // Same as above, but the player is bound to the given window.
        return new HikVideoPlayerImpl(surfaceTexture);
    }
}
