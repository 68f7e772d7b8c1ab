/*
 * Shows a long toast through the application context, so the caller's Context is not kept by the
 * toast.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class ToastManage {

    public static void s(Context mContext, String msg) {
        Toast toast = Toast.makeText(mContext.getApplicationContext(),
                msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
