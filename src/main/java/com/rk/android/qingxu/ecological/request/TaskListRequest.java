/*
 * Queries the work list service for tasks of the given business type for the current user, and
 * forwards only the total count. request() sends a getWorkList call through RetrofitUtil_String
 * with an anonymous StatusCallback. The body handed to onFailure is parsed as
 * DataResult_<PageInfo<TaskInfo>>, and its total is sent as 10081.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.service.grid.entity.TaskQuery;
import com.rk.android.qingxu.util.UserPrefs;

import java.lang.reflect.Type;

/**
 * 查询任务列表总数
 */
public class TaskListRequest {

	private Activity activity;

	private boolean showDialog;

	private Handler handler;

	private String bussType;

	public TaskListRequest(Activity activity, boolean showDialog, Handler handler, String bussType) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.handler = handler;
		this.bussType = bussType;
	}

	public void request() {
		TaskQuery taskQuery = new TaskQuery();
		taskQuery.setOperator(UserPrefs.getUserId());
		taskQuery.setBussType(bussType);

		RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, false);

		// No try block surrounds this, so an exception while building the call propagates to the
		// caller of request().
		retrofitUtil.sendRequest(
				RequestUtil.getInstance()
						.requestService()
						.create(RequestServiceGrid.class)
						.getWorkList(
								UserPrefs.getUserId(),
								bussType,
								1,
								1,
								20
						)
				, new StatusCallback() {
					@Override
					public void onSuccess(String s) {
						Message msg = new Message();
						msg.what = 6002;
						handler.handleMessage(msg);
					}

					@Override
					public void onFailure(String s) {

						// An empty body and a result without data both go through onSuccess, so
						// the handler sees 6002 for either.
						if (TextUtils.isEmpty(s)) {
							onSuccess("");
							return;
						}
						// The anonymous TypeToken subclass keeps the generic parameters at
						// runtime, so Gson can build the nested PageInfo of TaskInfo.
						Type type = new TypeToken<DataResult_<PageInfo<TaskInfo>>>() {

						}.getType();
						DataResult_<PageInfo<TaskInfo>> result = new Gson().fromJson(s, type);
						// A body that parses to null, or that has no data, falls through to
						// onSuccess and so to 6002.
						if (result != null && result.getData() != null) {
							Message msg = new Message();
							msg.what = 10081;
							// Only the value from getTotal is sent as obj; the TaskInfo items in
							// the page are dropped.
							msg.obj = result.getData().getTotal();
							handler.handleMessage(msg);
							return;
						}
						onSuccess("");
					}
				});
	}
}
