/*
 * Starts phone calls from an activity: dial opens the dialer with the number filled in for the
 * user to confirm, while call places it at once; both return silently on a null activity or an
 * empty number.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话
 */
public class PhoneCaller {

    /**
     * 拨打电话（仅拨号）
     */
    public static void dial(Activity activity, String phoneNumber) {
        if (null == activity || TextUtils.isEmpty(phoneNumber)) return;

        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * 拨打电话（直接拨打）
     */
    public static void call(Activity activity, String phoneNumber) {
        if (null == activity || TextUtils.isEmpty(phoneNumber)) return;

        // ACTION_CALL needs the CALL_PHONE permission at run time; without it startActivity throws
        // SecurityException, which this method does not catch.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }
}
