/*
 * Fetches the monitoring parameter list for one query key and passes it to a Handler.
 * requestParams sends paramNewList(paramKey) with this object as the callback. onSuccess parses
 * the JSON body into ParamInfo records and hands them over as an ArrayList in message 10032.
 * onFailure, which is also used when sending throws, hands over 10033 with no payload.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 获取监测参数列表
 */
public final class ParamListTask2 implements ResponseCallback {

	/**
	 * Activity对象
	 */
	private Activity activity;

	/**
	 * 查询参数
	 */
	private String paramKey;
	
	/** 显示loading加载对话框 */
    private boolean showProgress;

	/**
	 * handler对象
	 */
	private Handler handler;

	/**
	 * 构造函数 初始化
	 */
	public ParamListTask2(Activity activity, boolean showProgress, Handler handler, String paramKey) {
		this.activity = activity;
		// 显示loading加载对话框
		this.showProgress = showProgress;
		this.handler = handler;
		this.paramKey = paramKey;
	}

	/**
	 * Exceptions while building or sending the call become a 10033 message through
	 * onFailure(null).
	 */
	public final void requestParams() {

		try {
            
			// 接口：paramNewList
			new RetrofitUtil<>(activity, showProgress)
					.sendRequest(
							// 访问后台，返回数据
							RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
									.paramNewList(paramKey), ParamListTask2.this,
							true);

		} catch (final Exception e) {
			// 统计异常信息
			ThrowableExtension.printStackTrace(e);
			onFailure(null);
		}

	}

	/**
	 * 处理后台返回的参数数据
	 * 
	 * @param rk_res
	 */
	@Override
	public final void onSuccess(RKResponse_new rk_res) {

		// With no handler, the response is neither parsed nor delivered.
		if (handler == null) {
			return;
		}

		Message msg = new Message();
		// what属性为10032
		msg.what = 10032;
		// 解析json
		ParamInfo[] res_arr =  new Gson().fromJson(
				rk_res.getJson(), ParamInfo[].class);
		// 实体类数组拼装为List
		msg.obj = new ArrayList<>(Arrays.asList(res_arr));
		// Delivered by a direct handleMessage call, so the receiver runs synchronously on this
		// callback's thread.
		handler.handleMessage(msg);
	}

	/**
	 * 处理请求失败
	 * 
	 * @param sResult
	 */
	@Override
	public final void onFailure(String sResult) {

		if (handler == null) {
			return;
		}
		
		Message msg = new Message();
        // 10033 carries no obj, and the failure text in sResult is not passed on.
        msg.what = 10033;
        handler.handleMessage(msg);
	}

}
