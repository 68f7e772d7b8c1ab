/*
 * Forwards a tap on a pop-list row to the adapter's Handler as a message with what 10017 and the
 * row's StateList as obj. When the adapter has no handler, the tap is ignored.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.StateList;

final class PopItemClickListener implements View.OnClickListener {

	final PopListAdapter adapter;
    final StateList stateList;

    PopItemClickListener(PopListAdapter adapter, StateList stateList) {
        this.adapter = adapter;
        this.stateList = stateList;
    }

	@Override
	public void onClick(View v) {
        if (adapter.handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10017;
        msg.obj = stateList;
        adapter.handler.sendMessage(msg);
	}

}
