/*
 * Shows TjActivity's progress on message 10024 and hides it on 10025 through the activity's static
 * helpers; every other code does nothing.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

final class TjHandler extends Handler {
    final TjActivity activity;
    
    TjHandler(TjActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 10024) {
            TjActivity.showProgress(activity);
        } else if (msg.what == 10025) {
            TjActivity.hideProgress(activity);
        }
    }
}
