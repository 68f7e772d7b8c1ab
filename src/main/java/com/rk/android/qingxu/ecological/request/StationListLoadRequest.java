/*
 * Loads the stations listed under the user's mobile number and posts them to a Handler as a
 * resizable list. request() builds a jyzListByUser call on RequestServiceAir and hands it to
 * RetrofitUtil, with this as the ResponseCallback. onSuccess parses the JSON array and sends
 * 10009. onFailure sends 10010, and it is also used when building the call throws.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查询用户名下站点列表
 */
public class StationListLoadRequest implements ResponseCallback {

	private Activity activity;

	private boolean showDialog;

	private Handler handler;

	public StationListLoadRequest(Activity activity, boolean showDialog, Handler handler) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.handler = handler;
	}

	public void request() {
		try {

			RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(activity, showDialog);
			retrofitUtil.sendRequest(
					RequestUtil
							.getInstance()
							.requestService()
							.create(RequestServiceAir.class)
							.jyzListByUser(
									UserPrefs.getMobile()
							),
					this, true);

        } catch (Exception e) {
            e.printStackTrace();
			// Null is fine here, since onFailure ignores its argument and only sends 10010.
			onFailure(null);
		}
	}

	@Override
	public void onSuccess(RKResponse_new response) {
		if (handler == null) {
			return;
		}
		// Gson returns null for a null or empty body, and the next check treats that like an empty
		// array.
		ZhanDianDetail[] stationArr = new Gson().fromJson(response.getJson(), ZhanDianDetail[].class);
		List<ZhanDianDetail> stations = null;
		// Either branch yields a fresh ArrayList, so the handler never receives null and may add
		// or remove items; the fixed-size view from Arrays.asList alone would not allow that.
		if (stationArr == null || stationArr.length == 0) {
			stations = new ArrayList<>();
		} else {
			stations = new ArrayList<>(Arrays.asList(stationArr));
		}
		Message msg = new Message();
		msg.what = 10009;
		msg.obj = stations;
		// Runs synchronously on the callback's thread rather than being queued.
		handler.handleMessage(msg);
	}

	@Override
	public void onFailure(String json) {
		if (handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = 10010;
		handler.handleMessage(msg);
	}
}
