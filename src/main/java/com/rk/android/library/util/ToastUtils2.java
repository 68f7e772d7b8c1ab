/*
 * Shows short toasts using one custom layout, which is inflated on first use and reused for every
 * later toast, with its text view updated each time. Empty messages and the literal text "null"
 * are skipped, and exceptions are printed rather than thrown. showToast and showToastText behave
 * the same.
 */
package com.rk.android.library.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.R;

/**
 * 自定义Toast样式，复用同一个视图。
 */

public final class ToastUtils2 {
	/**
	 * Inflated once with the application context and kept for the life of the process;
	 * ensureToastView sets this field and toastText together.
	 */
	private static View toastView;
	private static TextView toastText;

	public static void showToast(String message) {
		if(TextUtils.isEmpty(message) || message.equals("null"))
		{
			return;
		}
		try {
			// Must run before setText, because toastText stays null until the view has been
			// inflated.
			ensureToastView();
			toastText.setText(message);
			Toast toast = new Toast(BaseApplication.getContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toastView);
			toast.show();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public static void showToastText(String message) {
		if(TextUtils.isEmpty(message) || message.equals("null"))
		{
			return;
		}
		try {
			ensureToastView();
			toastText.setText(message);
			Toast toast = new Toast(BaseApplication.getContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toastView);
			toast.show();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Shows the message as showToast(String) does, whatever the flag.
	 */
	public static void showToast(String message, boolean flag) {
		showToast(message);
	}

	private static void ensureToastView() {
		if (toastView == null) {
			LayoutInflater mInflater = LayoutInflater.from(BaseApplication.getContext());
			toastView = mInflater.inflate(R.layout.toast, null);
			toastText = (TextView) toastView.findViewById(R.id.tvMessage);
		}
	}
}
