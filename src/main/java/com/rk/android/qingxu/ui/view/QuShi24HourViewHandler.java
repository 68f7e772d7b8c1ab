/*
 * Handler for the 24-hour trend view's data load. On 6001 or 6002 it sends message 10025 to the
 * view's uiHandler when that handler is set; only 6001 also passes the list in msg.obj to
 * showData.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class QuShi24HourViewHandler extends Handler {
	final QuShi24HourView quShi24HourView;

	QuShi24HourViewHandler(QuShi24HourView view) {
		this.quShi24HourView = view;
	}

	/**
	 * handleMessage - Handler
	 * 
	 * @param msg
	 */
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		if (msg.what == 6001)	//若是获取数据成功
		{
			if (quShi24HourView.uiHandler != null)
			{
				Message msg1 = new Message();
				msg1.what = 10025;
				quShi24HourView.uiHandler.sendMessage(msg1);
			}
			
			quShi24HourView.showData((List)msg.obj);
		}
		else if (msg.what == 6002)
		{
			if (quShi24HourView.uiHandler != null)
			{
				Message msg1 = new Message();
				msg1.what = 10025;
				quShi24HourView.uiHandler.sendMessage(msg1);
			}
		}
		
	}
}
