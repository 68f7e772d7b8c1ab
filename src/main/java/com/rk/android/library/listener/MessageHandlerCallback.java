package com.rk.android.library.listener;

import android.os.Message;

/**
 * 消息处理的回调
 */
public interface MessageHandlerCallback {
    /**
     * 处理消息
     *
     * @param msg 消息对象
     */
    void handleMessage(Message msg);
}
