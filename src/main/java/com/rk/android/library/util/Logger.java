/*
 * Static logging wrappers that write to android.util.Log under a shared, changeable tag. They do
 * nothing until enabled is set to true.
 */
package com.rk.android.library.util;

import android.util.Log;

/**
 * 日志记录器.
 */
public final class Logger {

	public static String tag = "RK_LOG";
	public static boolean enabled;
	
	public static final void info(String info) {
		
		if (!Logger.enabled) {
			return;
		}
		
		Log.i(Logger.tag, info);
	}
	
	public static final void debug(String debug) {
		
		if (!Logger.enabled) {
			return;
		}
		
		Log.d(Logger.tag, debug);
	}
	
	public static final void error(String error) {
		
		if (!Logger.enabled) {
			return;
		}
		
		Log.e(Logger.tag, error);
	}
}
