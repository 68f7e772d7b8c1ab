/*
 * Shows ZdInfoSearchActivity's results for 6001, makes 10012 run a search, and ignores 6002 and
 * every other code.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ZdInfoSearchMessageHandler extends Handler {
    final ZdInfoSearchActivity activity;

    ZdInfoSearchMessageHandler(ZdInfoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 6001) {
            activity.showSearchResult((List) msg.obj);
        } else if (msg.what == 6002) {
            // failures are ignored
        } else if(msg.what == 10012){
            // Code 10012 starts a new search, whose result can arrive back here as 6001.
            activity.search();
        }
    }

}
