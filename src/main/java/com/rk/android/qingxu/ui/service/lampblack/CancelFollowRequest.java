/*
 * Asks the server to remove the current user's follow of one target and reports the outcome to a
 * Handler. The caller builds the object with a target id, a type, a handler and a progress flag,
 * then calls sendCancel. The server reply comes back through the StatusCallback methods: onFailure
 * parses the reply and posts message 10064 only when its flag is "success". A null handler makes
 * both callbacks return without effect.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 取消关注
 * */
public class CancelFollowRequest implements StatusCallback{
	private Activity activity;
	private Handler handler;
	private String targetId;
	private String targetType;
	private boolean showProgress;
	
	public CancelFollowRequest(Activity activity,boolean showProgress,String targetId,String targetType, 
			Handler handler) {
		this.activity = activity;
		this.showProgress=showProgress;
		this.targetId=targetId;
		this.targetType=targetType;
		this.handler = handler;
	}

	/**
	 * Asks the server to drop the current user's follow of targetId; an error while building or
	 * sending goes to onSuccess(null).
	 */
	public void sendCancel() {
		try {
			new RetrofitUtil_String(activity, showProgress).sendRequest(
					RequestUtil.getInstance().requestService()
					.create(RequestService.class).delGuanzhu(
							UserPrefs.getUserId(),
							targetId,targetType,"YOUR_APP_KEY"), this);
		} catch (Exception e) {
			e.printStackTrace();
			
			onSuccess(null);
		}
		
	}

	@Override
	public void onFailure(String result) {
		if (handler == null) 
			return;

		// Gson yields null for an empty body, and that case is passed on to onSuccess with an
		// empty string.
		GuanzhuResult dataResult = new Gson().fromJson(
				result, GuanzhuResult.class);
		if (dataResult == null) {
			onSuccess("");
			return;
		}
		
		// Any other flag sends nothing, so the handler gets no message at all for that reply.
		if ("success".equals(dataResult.getFlag())) {
			// sendMessage queues the message for the handler's thread instead of running the
			// handler here.
			Message msg = new Message();
			msg.what = 10064;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onSuccess(String error) {
		// Apart from the null-handler check, this callback posts nothing, so calls routed here
		// from sendCancel or from an empty reply reach no listener.
		if (handler == null) 
			return;

		
	}

}
