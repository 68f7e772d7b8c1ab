package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Message;
import android.view.View;

/**
 * Condition text of the condition row: asks the screen through message 20002 to open the condition menu.
 */
final class StationThirdClickListener implements View.OnClickListener {
    final StationAdapter adapter;

    StationThirdClickListener(StationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 20002;
        adapter.handler.sendMessage(msg);
    }
}
