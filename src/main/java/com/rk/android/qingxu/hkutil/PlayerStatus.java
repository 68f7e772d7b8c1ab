package com.rk.android.qingxu.hkutil;

/**----------------------------------------------播放相关-------------------------------------------------*/

/**
 * 播放器状态
 *
 */
public enum PlayerStatus {

    /**
     * 初始化完成
     */
    IDLE,
    /**
     * 播放开始
     */
    LOADING,

    /**
     * 播放成功
     */
    SUCCESS,

    /**
     * 播放中途退出
     */
    STOPPING,

    /**
     * 播放失败
     */
    FAILED,

    /**
     * 播放遇到异常
     */
    EXCEPTION,

    /**
     * 播放结束
     */
    FINISH

}
