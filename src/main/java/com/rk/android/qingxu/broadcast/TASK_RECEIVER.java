/*
 * Broadcast receiver whose onReceive is empty, so any intent delivered to it is received and
 * ignored.
 */
package com.rk.android.qingxu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TASK_RECEIVER extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
