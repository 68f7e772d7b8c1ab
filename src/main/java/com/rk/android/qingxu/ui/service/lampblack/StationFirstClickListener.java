package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Message;
import android.view.View;

/**
 * Back button of the list header: asks the screen through message 20001 to go back.
 */
final class StationFirstClickListener implements View.OnClickListener {
    final StationAdapter adapter;

    StationFirstClickListener(StationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 20001;
        adapter.handler.sendMessage(msg);
    }
}
