/*
 * Loads one station's detail from the server and hands it to a Handler as a RankEntity.
 * sendRequest2 sends the call with this object as the callback. onFailure receives the reply body
 * and parses it into ZhanDianDetail. It then copies the summary fields and a sorted copy of the
 * hourly signal list into a RankEntity and delivers it as message 10034. onSuccess delivers
 * message 10035 with no payload. Both deliver by calling handleMessage directly, so the handler
 * code runs on whichever thread invokes the callback.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 站点数据详情。
 * */
public class StationDetailRequest implements StatusCallback{
	private boolean showProgress;
	private Activity activity;
	private Handler handler;
	
	public StationDetailRequest(Activity activity,boolean showProgress,
			Handler handler){
		this.activity=activity;
		this.showProgress=showProgress;
		this.handler=handler;
	}
	
	
	/**
	 * Query arguments are fixed; any error while building or sending is reported through onSuccess
	 * as message 10035.
	 */
	public void sendRequest2(){
		try {
			new RetrofitUtil_String(activity, showProgress)
					.sendRequest(RequestUtil
							.getInstance()
							.requestRetrofitYY_()
							.create(RequestService.class)
							.stationDetail(1+"","140121"), this);
		} catch (Exception e) {
			e.printStackTrace();
			
			onSuccess(null);
		}
	}
	

	@Override
	public void onFailure(String result) {
		if (handler == null) 
			return;
		// A null or empty body parses to null and is turned into the 10035 reply through
		// onSuccess.
		ZhanDianDetail dataEntity = new Gson().fromJson(result, ZhanDianDetail.class);
		if (dataEntity == null) {
			onSuccess(result);
			return;
		}
	
		// Only the code, name, time, AQI, AQI type and level, and primary pollutant are carried
		// over; other parsed fields are dropped.
		RankEntity entity= new RankEntity();
		entity.setCode(dataEntity.getCode());
		entity.setName(dataEntity.getName());
		entity.setDataTime(dataEntity.getDataTime());
		entity.setAqi(dataEntity.getAqi());
		entity.setAirQualityType(dataEntity.getAqiType());
		entity.setAirQualityLevel(dataEntity.getAqiLevel());
		entity.setPrimaryPollutant(dataEntity.getPrimaryPollutant());
		
		// The list is copied before sorting so the parsed ZhanDianDetail keeps its own order; when
		// the list is absent or empty, setHourSignalList is not called.
		if (dataEntity.getHourSignalList() != null && dataEntity.getHourSignalList().size() > 0) {
			List<JcParam> list = new ArrayList<JcParam>();
			list.addAll(dataEntity.getHourSignalList());
			entity.setHourSignalList(list);
			Collections.sort(entity.getHourSignalList(), new JcParamOrderComparator());
		}
		
		Message msg = new Message();
		msg.what = 10034;
		msg.obj = entity;
		// handleMessage runs synchronously on the current thread instead of queuing, unlike
		// Handler.sendMessage.
		handler.handleMessage(msg);
	}

	@Override
	public void onSuccess(String error) {
		if (handler == null) 
			return;

		Message msg = new Message();
		msg.what = 10035;
		handler.handleMessage(msg);
	}

}
