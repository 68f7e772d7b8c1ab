/*
 * Background thread that prepares its own Looper so a toast can be shown during a crash, then
 * loops indefinitely.
 */
package com.rk.android.library.util;

import android.os.Looper;

/**
 * 崩溃Toast提示任务.
 */
final class CrashToastThread extends Thread {
	
	final CrashHandler crashHandler;

	CrashToastThread(CrashHandler crashHandler) {

        super();
		this.crashHandler = crashHandler;
	}
	
	@Override
	public final void run() {

		Looper.prepare();
		ToastUtils2.showToast("很抱歉,程序出现异常,即将退出");
		Looper.loop();
	}
}
