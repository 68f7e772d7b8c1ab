/*
 * Handles Huawei push callbacks, acting only while a user is logged in. A non-empty token turns
 * both message kinds on and posts the token on EventBus. A pass-through payload is decoded as
 * UTF-8 JSON into a PushMsg, which handles itself. A push state reported as on while logged out
 * turns both kinds off again.
 */
package com.rk.android.qingxu.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.PushMsg;
import com.rk.android.qingxu.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;

public class RKHuaweiPushReceiver extends PushReceiver {

	@Override
	public void onEvent(Context context, Event event, Bundle bundle) {
		super.onEvent(context, event, bundle);
	}

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		// An empty token or a logged-out user returns here, before anything is enabled or posted.
		if (TextUtils.isEmpty(token) || !LoginUtil.isLoggedIn())
			return;
		Log.e("ww", "开启推送-----------------------------------------");
		//注册成功
		setPushEnabled(true);
		// Subscribers receive the token wrapped in a MessageEvent tagged 1021.
		MessageEvent<String> event = new MessageEvent<>(1021, token);
		EventBus.getDefault().post(event);
	}

	/**
	 * Normal and notification messages are always switched together, so the two settings stay
	 * equal.
	 */
	private static void setPushEnabled(boolean isEnabled){
		new com.huawei.android.hms.agent.push.EnableReceiveNormalMsgApi().enableReceiveNormalMsg(isEnabled);
		new com.huawei.android.hms.agent.push.EnableReceiveNotifyMsgApi().enableReceiveNotifyMsg(isEnabled);
	}

	/**
	 * 透传回调
	 * @param context
	 * @param data
	 * @param extras
	 * @return
	 */
	@Override
	public boolean onPushMsg(Context context, byte[] data, Bundle extras) {
		// A null payload or a logged-out user returns false without decoding anything.
		if (data == null || !LoginUtil.isLoggedIn())
			return false;
		try {
			// An empty payload makes Gson return null, and the exception from calling handlerMsg
			// on it is caught below like any parse error.
			String content = new String(data, "UTF-8");
			Log.e("ww", "推送消息-------" + content);
			Gson gson = new Gson();
			PushMsg msg = gson.fromJson(content, PushMsg.class);
			msg.handlerMsg(context);
		}catch (Exception e){
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		// Returns false on every path, including after a successful handling.
		return false;
	}

	@Override
	public void onPushState(Context context, boolean pushState) {
		Log.e("ww", "推送开启状态-------" + pushState);
		// A true state while logged out switches both push settings off, matching onToken's rule.
		if (pushState && !LoginUtil.isLoggedIn()){
			//改变推送状态
			setPushEnabled(false);
		}
	}

}
