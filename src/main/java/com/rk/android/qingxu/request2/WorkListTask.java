/*
 * Requests the work list for the current user, a grid code and a grid type, then hands the call to
 * TaskPageCallback together with this task and its activity.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;

/**
 * 获取工作列表
 */
public final class WorkListTask  {

	/**
	 * Activty对象
	 */
	private Activity activity;
	/** 显示loading加载对话框 */
	private boolean showProgress = false;
	/**
	 * 工作类型
	 */
	private int gridType = 0;
	
	/**
	 * 区域编码
	 */
	private String gridCode;

	/**
	 * handler对象
	 */
	Handler handler;

	/**
	 * 构造函数 初始化
	 * 
	 * @param activity
	 *            当前Activity对象
	 */
	public WorkListTask(Activity activity, int GridType, Handler mhandler, String GridCode) {
		// The loading-dialog flag is always false, whatever the caller wants.
		this.showProgress = false;
		this.activity = activity;
		this.gridType = GridType;
		this.handler = mhandler;
		this.gridCode = GridCode;
	}

	/**
	 * 请求
	 */
	public final void requestWorkList() {
		// The user id is read from UserPrefs each time this method runs, and the last argument is
		// always the constant 10.
		Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
		        .getWorkList(UserPrefs.getUserId(), gridCode, gridType, 10);
		// Sending the call and handling its reply are both left to TaskPageCallback, which
		// receives this task and the activity.
		new TaskPageCallback(this, activity).sendRequest(call);
	}
}
