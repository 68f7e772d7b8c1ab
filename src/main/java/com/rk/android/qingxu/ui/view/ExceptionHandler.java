/*
 * Routes the outcome of a request to the ExceptionView. On what 6001 it stops the refresh and
 * passes the List in msg.obj to updateWarns. On 6002 it only stops the refresh.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ExceptionHandler extends Handler {
	final ExceptionView view;

	ExceptionHandler (ExceptionView paramExceptionView) {
		this.view = paramExceptionView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 6001) {	//请求成功，绑定数据
			view.stopRefresh();
			view.updateWarns((List)msg.obj);
		} else if (msg.what == 6002) {   //请求失败
			view.stopRefresh();
		}
	}
}
