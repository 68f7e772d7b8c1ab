/*
 * On both success (6001) and failure (6002), it notifies the parent handler, when one is set, with
 * a message whose what is 10025. Only success also passes the List in msg.obj to
 * DayReportView.showData.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class DayReportHandler extends Handler {
	final DayReportView view;

	DayReportHandler (DayReportView paramDayReportView) {
		this.view = paramDayReportView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 6001) {	//请求成功，绑定数据
			if (view.parentHandler != null) {
				// A new Message is built for each send, since a message already queued on a
				// handler cannot be sent again.
				Message message= new Message();
				message.what=10025;
				view.parentHandler.sendMessage(message);
			}
			DayReportView.showData(view, (List<?>)msg.obj);	
		}else if (msg.what == 6002) {
			if (view.parentHandler != null) {
				Message message= new Message();
				message.what=10025;
				view.parentHandler.sendMessage(message);
			}
		}		
	}
}
