package com.hikvision.open.hikvideoplayer;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

/**
 * 播放回调
 */
@Keep
public interface HikVideoPlayerCallback {
    /**
     * 播放状态
     *
     * @param status 状态
     * @param code   错误码
     */
    @WorkerThread
    void onPlayerStatus(@NonNull Status status, int code);

    /**
     * Status is shared by onPlayerStatus and onTalkStatus; code carries the error code, see
     * HikErrorCode.
     */
    @Keep
    enum Status {
        /**
         * 操作成功
         */
        SUCCESS,
        /**
         * 操作失败
         */
        FAILED,
        /**
         * 发生异常
         */
        EXCEPTION,
        /**
         * 播放结束
         */
        FINISH
    }

    /**
     * 对讲回调
     */
    @Keep
    interface VoiceTalkCallback {
        /**
         * 对讲状态
         *
         * @param status 状态
         * @param code   错误码
         */
        @WorkerThread
        void onTalkStatus(@NonNull Status status, int code);
    }
}
