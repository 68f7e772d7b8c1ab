/*
 * Changes the signed-in user's password on the server and updates the locally stored copy.
 * modifyPassword() sends the stored user name with the new password. success() parses the reply
 * body and posts 1005 only when its msg is "success". Any other msg, or a call that reaches
 * failed(), posts 1006.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.ModifyInfo;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class ModifyPasswordRequest implements ResponseCallBack {
	private boolean showDialog;
	private Activity activity;

	private String newPassword;

	public ModifyPasswordRequest(Activity aty, boolean sd, String newPassword) {
		this.activity = aty;
		this.showDialog = sd;
		this.newPassword = newPassword;
	}

	public void modifyPassword() {
		try {
			RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog) {
			};
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
							.modifyPwd(UserPrefs.getUserName(), newPassword),
					this);
		} catch (Exception e) {
			// An exception before sending is only printed: failed() is not called, so no 1006
			// event follows.
			e.printStackTrace();
		}
	}

	@Override
	public void failed(String code, String errorMsg, Object result) {
		EventBus.getDefault().post(new MessageEvent(1006));
	}

	@Override
	public void success(RKResponse response) {
		Gson gson = new Gson();
		ModifyInfo modifyInfo = gson.fromJson(response.getVal(), ModifyInfo.class);
		// Comparing from the literal keeps a null msg on the 1006 branch instead of throwing.
		if ("success".equals(modifyInfo.getMsg())) {
			// The stored password changes only on this branch, after 1005 has been posted.
			EventBus.getDefault().post(new MessageEvent(1005));
			// 设置新密码
			UserPrefs.setPassword(newPassword);
		} else {
			EventBus.getDefault().post(new MessageEvent(1006));
		}
	}
}
