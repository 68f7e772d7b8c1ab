/*
 * Sends a check-in with the device's location and reports the result over EventBus. sendSign()
 * checks the network, then sends the stored user's id, the address with its country stripped by
 * LocationHelper, and the latitude and longitude. success() parses getVal() as
 * MsgResult<SignState>; a successful wrapper posts 8018 with the SignState and then calls
 * DarkModeNotifier with true. Any other result, an offline device or a thrown exception ends in
 * failed(), which toasts a fixed message and posts 8019.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.SignState;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.DarkModeNotifier;
import com.rk.android.qingxu.util.UserPrefs;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */
public class SignRequest implements ResponseCallBack {
	private Activity activity;
	private boolean showDialog;
	private BDLocation location;

	public SignRequest(Activity aty, boolean sd, BDLocation bdLocation) {
		this.activity = aty;
		this.showDialog = sd;
		this.location = bdLocation;
	}

	public void sendSign() {
		try {
			if (AndroidUtil.isNetworkAvailable()) {

				RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
				// A null location, or a null from getUser(), throws inside this call and is caught
				// below, so the caller still gets 8019.
				retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
								.doSign(UserPrefs.getUser().getId(),
										LocationHelper.stripCountry(location.getAddrStr()),
										location.getLatitude(), location.getLongitude()),
						this);
			} else {
				failed(null, activity.getString(R.string.str_connectivity_failed), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed(null, e.getMessage(), null);
		}
	}

	@Override
	public void failed(String code, String errorMsg, Object result) {
		// The toast ignores errorMsg, so offline and exception messages are never shown to the
		// user.
		ToastUtils2.showToast("签到失败");
		EventBus.getDefault().post(new MessageEvent(8019));
	}

	@Override
	public void success(RKResponse response) {
		if (response != null && response.getVal() != null) {

			Type signType = new TypeToken<MsgResult<SignState>>() {
			}.getType();

			Gson gson = new Gson();
			MsgResult<SignState> reMsgResult = gson.fromJson(response.getVal(),
					signType);

			// A null wrapper (Gson returns null for empty input) and a wrapper reporting failure
			// both fall through to failed().
			if (reMsgResult != null && reMsgResult.isSuccess()) {
				EventBus.getDefault().post(
						new MessageEvent(8018, reMsgResult.getResult()));
				// Runs only on a successful check-in, after the 8018 event has been posted.
				DarkModeNotifier.notifyDarkModeChanged(true);
			} else {
				failed(null, null, null);
			}
		} else {
			failed(null, null, null);
		}
	}

}
