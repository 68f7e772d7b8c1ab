/*
 * Fetches one station's detail for a device and hands the result to a Handler. execute calls
 * detail with the user id from UserPrefs, the station id and the device id through the
 * requestRetrofitYY_ service, without a loading page. onError parses the response text as a
 * ZhanDianDetail and delivers it as message 20007. A null parse result or a failed request becomes
 * message 20008.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 站点查询任务
 */
public final class StationDetailTask implements MessageCallback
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
	
	private String deviceId;

	/**
	 * 站点查询任务
	 * 
	 * @param activity 活动
	 * @param handler 结果处理器
	 * @param stationId 站点id
	 * @param deviceId 设备id
	 */
	public StationDetailTask(Activity activity, Handler handler, String stationId,String deviceId)
	{
		this.activity = activity;
		loading = false;
		this.handler = handler;
		this.stationId = stationId;
		this.deviceId = deviceId;
	}

	/**
	 * 执行
	 */
	public void execute()
	{
		try
		{
			new RetrofitUtil_String(this.activity, this.loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).detail(UserPrefs.getUserId(),this.stationId,deviceId), this);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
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
		// Gson returns null for null or empty text and throws on malformed text, which is not
		// caught here.
		ZhanDianDetail detail = new Gson().fromJson(xml, ZhanDianDetail.class);
		if (detail == null)
		{
			onMessage(null);
			return;
		}
		Message msg = new Message();
		msg.what = 20007;
		msg.obj = detail;
		// handleMessage is called directly, so the handler runs on the thread that delivered this
		// callback.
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
