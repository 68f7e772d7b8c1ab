/*
 * Handler for the real-time trend view's data load. On 6001 or 6002 it sends message 10025 to the
 * view's uiHandler when that handler is set; only 6001 also passes the list in msg.obj to
 * showData.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class QuShiRealTimeViewHandler extends Handler {
	final QuShiRealTimeView quShiRealTimeView;

	QuShiRealTimeViewHandler(QuShiRealTimeView view) {
		this.quShiRealTimeView = view;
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
			if (quShiRealTimeView.uiHandler != null)
			{
				Message msg1 = new Message();
				msg1.what = 10025;
				quShiRealTimeView.uiHandler.sendMessage(msg1);
			}
			
			quShiRealTimeView.showData((List)msg.obj);
		}
		else if (msg.what == 6002)
		{
			if (quShiRealTimeView.uiHandler != null)
			{
				Message msg1 = new Message();
				msg1.what = 10025;
				quShiRealTimeView.uiHandler.sendMessage(msg1);
			}
		}
		
	}
}
