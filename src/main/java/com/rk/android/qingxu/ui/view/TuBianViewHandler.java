/*
 * Handler for TuBianView's data load. Success (6001) and failure (6002) both call completeRefresh;
 * only on success is the list in msg.obj then passed to showWarns.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class TuBianViewHandler extends Handler {
	final TuBianView tuBianView;

	TuBianViewHandler(TuBianView view) {
		this.tuBianView = view;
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
			TuBianView.completeRefresh(tuBianView);
			
			TuBianView.showWarns(tuBianView, (List)msg.obj);
		}
		else if (msg.what == 6002)
		{
			TuBianView.completeRefresh(tuBianView);
		}
	}
}
