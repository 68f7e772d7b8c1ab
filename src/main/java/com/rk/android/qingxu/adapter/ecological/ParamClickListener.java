/*
 * Handles a tap on a ParamAdapter2 row by sending the row's ParamInfo to the adapter's Handler, as
 * a Message with what set to 10026 and the entry as obj.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

final class ParamClickListener implements View.OnClickListener {
	
	final ParamAdapter2 adapter;

	final ParamInfo info;

	ParamClickListener(ParamAdapter2 adapter, ParamInfo info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View arg0) {
		// Nothing is sent when the adapter was built without a handler.
		if (adapter.handler != null && info != null) {
			Message msg = new Message();
			msg.what = 10026;
			msg.obj = info;
			adapter.handler.sendMessage(msg);
		}
	}

}
