/*
 * Offers two static message calls that take an Activity and text; both bodies are empty, so
 * nothing is shown.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;

public class MessageUtil {
    // 不做任何处理
    public static void showMessageWithTitle(Activity mContext, String title, String msg) {
    }

    // 不做任何处理
    public static void showMessage(Activity mContext, String msg) {
    }
}
