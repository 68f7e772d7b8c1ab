/*
 * Handler that applies a SelectZhanDianActivity's background results by message code, on the
 * Looper of the thread that constructs it. On 6001 and 6002 it hides the progress bar and restores
 * the select-station title, and only 6001 goes on to show stations. On 10016 it reports RESULT_OK
 * and closes the screen with finishWithSlideOut.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDian;

final class SelectZhanDianHandler extends Handler {
    final SelectZhanDianActivity activity;

    SelectZhanDianHandler(SelectZhanDianActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6001) {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.titleView.setText(this.activity.getString(R.string.str_select_zd));
            // message.obj is cast to ZhanDian, so any sender of 6001 must put a ZhanDian or null
            // there, or the cast throws ClassCastException.
            SelectZhanDianActivity.showZhanDians(this.activity, (ZhanDian) message.obj);
        } else if (message.what == 6002) {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.titleView.setText(this.activity.getString(R.string.str_select_zd));
        } else if (message.what == 10016) {
            // The result Intent has no extras.
            this.activity.setResult(Activity.RESULT_OK, new Intent());
            this.activity.finishWithSlideOut();
        }

    }
}
