/*
 * Loads a station's data through getStationYYData, passing the station id before the user id from
 * UserPrefs, and reports to a Handler without showing a loading page. The response text is parsed
 * as a ZhanDianDetailYY and delivered as message 20007. Null parse results and request failures
 * become 20008, the same codes StationDetailTask uses.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

/**
 * 站点查询任务
 */
public final class StationYYDetailTask implements MessageCallback
{

	/**
	 * 请求活动
	 */
	private Activity activity;

	/**
	 * 是否显示加载页
	 */
	private boolean loading;

	/**
	 * 结果处理器
	 */
	private Handler handler;

	/**
	 * 站点id
	 */
	private String stationId;

	/**
	 * 站点查询任务
	 * 
	 * @param activity 活动
	 * @param handler 结果处理器
	 * @param stationId 站点id
	 */
	public StationYYDetailTask(Activity activity, Handler handler, String stationId)
	{
		this.activity = activity;
		loading = false;
		this.handler = handler;
		this.stationId = stationId;
	}

	/**
	 * 执行
	 */
	public void execute()
	{
		try
		{
			new RetrofitUtil_String(this.activity, this.loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).getStationYYData(this.stationId,com.rk.android.qingxu.util.UserPrefs.getUserId()),this);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// A failure while building or sending the request is reported as 20008 through
			// onMessage.
			onMessage(null);
		}
	}

	@Override
	public void onError(String xml)
	{
		if (handler == null)
		{
			return;
		}
		ZhanDianDetailYY detail = new Gson().fromJson(xml, ZhanDianDetailYY.class);
		if (detail == null)
		{
			onMessage(null);
			return;
		}
		Message msg = new Message();
		msg.what = 20007;
		msg.obj = detail;
		// handleMessage is invoked directly rather than queued, so it runs on the current thread.
		handler.handleMessage(msg);
	}

	@Override
	public void onMessage(String message)
	{
		if (handler == null)
		{
			return;
		}
		Message msg = new Message();
		msg.what = 20008;
		handler.handleMessage(msg);
	}

}
