/*
 * Routes the outcome of a list request back to the BiaoZhunZdView. On what 6001 it ends the
 * refresh and shows the List carried in msg.obj. On 6002 it only ends the refresh.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class BiaoZhunZdHandler extends Handler {
	final BiaoZhunZdView view;

	BiaoZhunZdHandler (BiaoZhunZdView paramBiaoZhunZdView) {
		this.view = paramBiaoZhunZdView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 6001) {	//请求成功，绑定数据
			BiaoZhunZdView.stopRefresh(view);
			// msg.obj is cast to List without a check, so a success message must carry a List.
			BiaoZhunZdView.showList(view, (List<?>)msg.obj);
		} else if (msg.what == 6002) {   //请求失败
			BiaoZhunZdView.stopRefresh(view);
		}		
	}
}
