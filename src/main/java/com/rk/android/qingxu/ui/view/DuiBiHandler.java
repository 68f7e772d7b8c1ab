/*
 * Routes the outcome of a request to the DuiBiView. On what 6001 it completes the refresh and
 * shows the List in msg.obj. On 6002 it only completes the refresh.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class DuiBiHandler extends Handler {
	final DuiBiView view;

	DuiBiHandler (DuiBiView paramDuiBiView) {
		this.view = paramDuiBiView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 6001) {	//请求成功，绑定数据
			DuiBiView.completeRefresh(view);
			DuiBiView.showData(view, (List<?>)msg.obj);	
		}else if (msg.what == 6002) {   //请求失败
			DuiBiView.completeRefresh(view);
		}		
	}
}
