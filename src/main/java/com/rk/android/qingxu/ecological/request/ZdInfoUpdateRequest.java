/*
 * Saves a station's record fields to the server and reports the outcome. request() sends an
 * updateZdInfo call built from the ZdInfo fields through RetrofitUtil, with this as the callback.
 * onSuccess parses an UpdateResult and posts 10027 when it reports success. Every other case ends
 * in onFailure, which only shows a toast, so the handler hears about success alone.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.UpdateResult;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

/**
 * 站点档案保存
 */
public class ZdInfoUpdateRequest implements ResponseCallback {

	private Activity activity;

	private boolean showDialog;

	private Handler handler;

	private ZdInfo zdInfo;

	public ZdInfoUpdateRequest(Activity activity, boolean showDialog, Handler handler, ZdInfo zdInfo) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.handler = handler;
		this.zdInfo = zdInfo;
	}

	public void request() {
		try {

			RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(activity, showDialog);
			// A ZdInfo whose type is 3 sends an empty string as its area, and every other type
			// sends getArea(); a null zdInfo throws inside the try and ends in onFailure(null).
			retrofitUtil.sendRequest(
					RequestUtil
							.getInstance()
							.requestService()
							.create(RequestServiceAir.class)
							.updateZdInfo(
									zdInfo.getCode(),
									zdInfo.getType() == 3 ? "" : zdInfo.getArea(),
									zdInfo.getName(),
									zdInfo.getAddress(),
									zdInfo.getMn(),
									zdInfo.getSim(),
									zdInfo.getLongitude(),//经度
									zdInfo.getLatitude(),//纬度
									zdInfo.getLink_person(),
									zdInfo.getLink_phone(),
									zdInfo.getDescriptions()
							),
					this, true);

        } catch (Exception e) {
            e.printStackTrace();
			onFailure(null);
		}
	}

	@Override
	public void onSuccess(RKResponse_new response) {

		if (handler == null) {
			return;
		}

		// Gson returns null for a null or empty body, which the next check handles like a false
		// result.
		UpdateResult updateResult = new Gson().fromJson(response.getJson(), UpdateResult.class);
		// A body whose update result is false shows str_save_failed; the server body is not passed
		// on to the toast.
		if (updateResult == null || !updateResult.isUpdateResult()) {
			onFailure(null);
		} else {
			Message msg = new Message();
			msg.what = 10027;
			// sendMessage queues the message on the handler's looper instead of running the
			// handler code immediately.
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(String json) {
		// The handler is never messaged on failure, but a null handler still suppresses the toast.
		if (handler == null) {
			return;
		}
		// Non-empty json is shown as is, while null or empty json shows str_save_failed; every
		// call to onFailure inside this class passes null.
		ToastUtils2.showToast(
				TextUtils.isEmpty(json) ?
						activity.getString(R.string.str_save_failed)
						:
						json, false
		);
	}
}
