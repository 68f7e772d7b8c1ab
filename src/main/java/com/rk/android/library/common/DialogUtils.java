/*
 * Static helpers that show short toasts and one tracked progress dialog with an empty title,
 * shared by all callers.
 */
package com.rk.android.library.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 
 * Description:对话框相关的
 */
public final class DialogUtils {
	private DialogUtils() {
	}

	/**
	 * Only one dialog is tracked. A second showProgress cancels the previous dialog
	 * before showing the new one.
	 */
	private static ProgressDialog progressDialog;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int msgID) {
		Toast.makeText(context, msgID, Toast.LENGTH_SHORT).show();
	}

	public static void showProgress(Context context, String msg) {
		dismissProgress();
		// Stored so that the next showProgress or dismissProgress can cancel it; a later call from
		// any screen cancels this one.
		progressDialog = ProgressDialog.show(context, "", msg);
	}

	public static void showProgress(Context context, int msgID) {
		dismissProgress();
		progressDialog = ProgressDialog.show(context, "",
				context.getString(msgID));
	}

	public static void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			// Cleared so that a repeated dismissProgress call does nothing.
			progressDialog = null;
		}
	}

}
