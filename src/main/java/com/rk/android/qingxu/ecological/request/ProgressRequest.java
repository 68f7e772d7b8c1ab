/*
 * Loads the progress steps of one task and hands them to a Handler in the reverse of the server's
 * order. request() builds a getProgress call for taskId and passes it to an anonymous
 * RetrofitUtil_Data. On success it sends 6001 with the reversed list.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.ProgressDetails;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * 查询进度
 */
public class ProgressRequest {

	private Activity activity;

	private boolean showDialog;

	private Handler handler;

	private String taskId;

	public ProgressRequest(Activity activity, boolean showDialog, Handler handler, String taskId) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.handler = handler;
		this.taskId = taskId;
	}

	public void request() {
		try {
			Call<String> call = RequestUtil.getInstance()
					.requestService()
					.create(RequestServiceGrid.class)
					.getProgress(this.taskId);

			RetrofitUtil_Data<List<ProgressDetails>> retrofitUtil = new RetrofitUtil_Data<List<ProgressDetails>>(activity, showDialog) {
				@Override
				public void failed(String s) {
					if (handler == null) {
						return;
					}
					Message msg = new Message();
					msg.what = 6002;
					// Failure sends no obj; the message text s is not forwarded.
					handler.handleMessage(msg);
				}

				@Override
				public void success(DataResult_<List<ProgressDetails>> result) {
					if (handler == null) {
						return;
					}
					// Null data produces no message. Failures send 6002, and so do exceptions
					// while building.
					if (result.getData() == null) {
						return;
					}
					// The reverse happens in place on the list held by result, and msg.obj is that
					// same list, so server order [a, b, c] reaches the handler as [c, b, a].
					Collections.reverse(result.getData());
					Message msg = new Message();
					msg.what = 6001;
					msg.obj = result.getData();
					handler.handleMessage(msg);
				}
			};

			retrofitUtil.sendRequest(call);
		} catch (Exception e) {
			e.printStackTrace();
			// Guarded like the callbacks, so with a null handler an exception while building is
			// silent.
			if (handler != null) {
				Message msg = new Message();
				msg.what = 6002;
				handler.handleMessage(msg);
			}
		}
	}
}
