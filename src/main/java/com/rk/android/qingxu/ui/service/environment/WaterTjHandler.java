package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the title progress while the statistics load (10024) and hides it when they are done
 * (10025); other messages are ignored.
 */
final class WaterTjHandler extends Handler {
    final WaterTjActivity activity;
    
    WaterTjHandler(WaterTjActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 10024) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (msg.what == 10025) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
