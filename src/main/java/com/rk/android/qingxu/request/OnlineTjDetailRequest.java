/*
 * Loads the online statistics detail for one contact and reports it over EventBus.
 * loadOnlineTjDetail() checks the network and requests the detail by the contact's oid. success()
 * parses the raw JSON in getVal() as MsgResult<OnlineTjDetail> and posts 8003 with its result only
 * when the wrapper reports success. Every other path (offline, a thrown exception, a null body or
 * an unsuccessful wrapper) reaches failed(), which toasts a message and posts 8004.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.OnlineTjDetail;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线统计明细
 */
public class OnlineTjDetailRequest implements ResponseCallBack {
	private Activity activity;
	private boolean showDialog;
	private Contact contact;

	public OnlineTjDetailRequest(Activity aty, boolean sd, Contact contact) {
		this.activity = aty;
		this.showDialog = sd;
		this.contact = contact;
	}

	public void loadOnlineTjDetail() {
		try {
			if (AndroidUtil.isNetworkAvailable()) {
				RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
				// A null contact throws here and is caught below, which ends in failed() with the
				// exception's message.
				retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
								.onlineTjDetail(contact.getOid()),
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
		// The null messages passed from success() fall back to error_load_fail.
		ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.error_load_fail) : errorMsg);
		EventBus.getDefault().post(new MessageEvent(8004));
	}

	@Override
	public void success(RKResponse response) {
		if (response != null && response.getVal() != null) {

			// The TypeToken keeps the generic parameter, so Gson builds OnlineTjDetail objects
			// inside the wrapper rather than generic maps.
			Type loginType = new TypeToken<MsgResult<OnlineTjDetail>>() {
			}.getType();

			Gson gson = new Gson();
			MsgResult<OnlineTjDetail> reMsgResult = gson.fromJson(response.getVal(),
					loginType);

			// Both checks are needed: Gson returns null for empty input, and a parsed wrapper may
			// still report failure.
			if (reMsgResult != null && reMsgResult.isSuccess()) {
				EventBus.getDefault().post(
						new MessageEvent(8003, reMsgResult.getResult()));
			} else {
				failed(null, null, null);
			}
		} else {
			failed(null, null, null);
		}
	}
}
