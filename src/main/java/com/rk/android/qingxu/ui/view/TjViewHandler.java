/*
 * Handler that routes three TjView loads, parameters (6001/6002), irrigation amount (10028/10029)
 * and single-season distribution (10030/10031), plus a sown-area type selection (10004). For each
 * load, success or failure first marks that load done and calls notifyIfAllFetched. Only then is
 * the data or the empty state shown.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.DjfbValue;
import com.rk.android.qingxu.entity.ecological.GxlValue;

import java.util.List;

final class TjViewHandler extends Handler {
	final TjView tjView;

	TjViewHandler(TjView view) {
		this.tjView = view;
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
		
		if (msg.what == 6001)	//若是成功获取
		{
			TjView.markParamsFetched(tjView);	//隐藏进度条
			TjView.notifyIfAllFetched(tjView);	//重置刷新状态
			TjView.onParamInfosLoaded(tjView, (List)msg.obj);	//显示参数
			
		}
		else if (msg.what == 6002)	//若是获取失败
		{
			TjView.markParamsFetched(tjView);	//隐藏进度条
			TjView.notifyIfAllFetched(tjView);	//重置刷新状态
		}
		else if (msg.what == 10028)	//若是获取灌溉量成功
		{
			TjView.markGxlFetched(tjView);
			TjView.notifyIfAllFetched(tjView);
			
			TjView.showGxlData(tjView, (GxlValue) (msg.obj));
		}
		else if (msg.what == 10029)	//若是获取灌溉量失败
		{
			TjView.markGxlFetched(tjView);
			TjView.notifyIfAllFetched(tjView);
			tjView.showGxlEmpty();
		}
		else if (msg.what == 10030)	//若是获取单季分布成功
		{
			TjView.markDjfbFetched(tjView);
			TjView.notifyIfAllFetched(tjView);
			TjView.showDjfbData(tjView, (DjfbValue) (msg.obj));
		}
		else if(msg.what == 10031)//若是获取单季分布失败
		{
			TjView.markDjfbFetched(tjView);
			TjView.notifyIfAllFetched(tjView);
			tjView.showDjfbEmpty();
		}
		else if (msg.what == 10004)	//若是选择播种面积类型
		{
			// msg.obj must be a boxed Integer here; any other type throws ClassCastException.
			TjView.selectParam(tjView, (Integer)(msg.obj));	//显示选择的播种面积类型
		}
	}
}
