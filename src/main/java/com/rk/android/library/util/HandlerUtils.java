package com.rk.android.library.util;

import android.os.Handler;
import android.os.Message;

/**
 * Posts a message to a handler that may be null.
 */
public final class HandlerUtils {

    public static void sendEmptyMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * The value travels as an Integer in msg.obj.
     */
    public static void sendMessage(Handler handler, int what, int value) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, value));
        }
    }
}
