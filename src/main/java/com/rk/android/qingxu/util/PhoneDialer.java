/*
 * Opens the dialer prefilled with a number through ACTION_DIAL, which needs no call permission. A
 * null activity or an empty number does nothing.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/*拨打电话*/
public final class PhoneDialer {

    public static void dial(Activity activity, String phoneNum) {
        if (activity == null || TextUtils.isEmpty(phoneNum)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
    }
}
