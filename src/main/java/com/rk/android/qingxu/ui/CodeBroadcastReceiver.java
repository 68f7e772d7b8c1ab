/*
 * Receives a broadcast carrying a "code" string extra and passes it to the activity's
 * startHkLogin. A missing extra passes null.
 */
package com.rk.android.qingxu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CodeBroadcastReceiver extends BroadcastReceiver {
    final BaseActivity activity;
    CodeBroadcastReceiver(BaseActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");
        activity.startHkLogin(code);
    }
}
