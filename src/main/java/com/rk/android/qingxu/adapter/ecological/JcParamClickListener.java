/*
 * Turns a tap on a parameter name into a Message with what 10026 and the tapped JcParam as obj,
 * sent to the adapter's Handler; a null Handler makes the tap do nothing.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.JcParam;

final class JcParamClickListener implements android.view.View.OnClickListener {
	final JcParam j;
	final JcParamAdapter param;

	JcParamClickListener(JcParamAdapter param, JcParam j) {
		this.param = param;
		this.j = j;
	}

	@Override
	public void onClick(View arg0) {
		if (param.handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = 10026;
		msg.obj = j;
		param.handler.sendMessage(msg);

	}

}
