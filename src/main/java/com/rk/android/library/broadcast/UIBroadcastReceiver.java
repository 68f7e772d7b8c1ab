/*
 * Forwards update-UI broadcasts to the UpdateListener given at construction, passing the int
 * stored under EXTRA_SIGN_KEY.
 */
package com.rk.android.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rk.android.library.listener.UpdateListener;

/**
 * 
 * Description:全局系统相关广播
 */
public class UIBroadcastReceiver extends BroadcastReceiver {
	
	private UpdateListener listener;

	public UIBroadcastReceiver(UpdateListener _listener) {
		this.listener = _listener;
	}

	/**
	 * ACTION_UPDATE_UI action
	 */
	public static final String ACTION_UPDATE_UI = "action.update_ui";
	// intent 里的extra key , 用来表示 存储的值所代表的是那种类型的 操作
	public static final String EXTRA_SIGN_KEY = "sign_key";

	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Actions other than ACTION_UPDATE_UI match no case and are ignored.
		switch (action) {
		case ACTION_UPDATE_UI:
			if (listener == null) {
				return ;
			}
			// A missing extra is read as 0, which looks the same as a sign of 0 that was sent.
			listener.onSignReceived(intent.getIntExtra(EXTRA_SIGN_KEY, 0));
			break;
		}
	}

}
