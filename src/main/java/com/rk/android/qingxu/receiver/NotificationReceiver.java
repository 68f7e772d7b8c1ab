/*
 * Handles a broadcast that carries a PushMsg under "entity_key", and acts only while a user is
 * logged in. It searches the running processes for this app's own process to tell foreground from
 * background. If the process is in the background and MainActivity is not in the activity stack,
 * the app is relaunched through its launch intent with the message attached. In every other case
 * the message goes straight to PushMessageHandler.
 */
package com.rk.android.qingxu.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.rk.android.qingxu.entity.PushMsg;
import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.PushMessageHandler;

import java.util.List;

/**
 *	处理推送接收
 */
public class NotificationReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		if (LoginUtil.isLoggedIn()) {
			
			PushMsg msg = (PushMsg) intent.getSerializableExtra("entity_key");
			if (msg == null) {
				return;
			}
			// Stays false unless this app's process is found with a non-foreground importance, so
			// a process missing from the list also takes the handler path.
			boolean isAppRunning = false;
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
			for (RunningAppProcessInfo appProcess : appProcesses) {
				
				if (appProcess.processName.equals(context.getPackageName())) {
					Log.i(context.getPackageName(), "此appimportace ="
							+ appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
					// Any importance other than foreground, for example visible or service, counts
					// as background here.
					if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
						isAppRunning = true;
						break;
					} else {
						Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
						break;
					}
				}
			}
			
			// Example: background with no MainActivity leads to a relaunch, while foreground, or
			// background with MainActivity alive, leads to PushMessageHandler.
			if (isAppRunning && !ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
				Intent push = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
				// NEW_TASK is required because a receiver context has no activity task to start
				// into.
				push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// The message is attached under the same "entity_key", so the launched screen
				// reads it the same way this receiver did.
				push.putExtra("entity_key", msg);
				context.startActivity(push);
			} else {
				PushMessageHandler.handlePush(context,msg);
			}
		}
	}
	

}
