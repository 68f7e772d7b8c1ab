/*
 * Builds a title-less progress dialog from a fixed theme and layout, and sizes its width each time
 * it is shown. The title feature must be requested before setContentView, and width sizing in
 * show() runs only when the dialog was built from an Activity.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;

/**
 * 通用加载对话框
 */
public final class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.MyDialogStyle);// theme style
		this.context = context;
		window = this.getWindow();
		// With any non-Activity context this field stays null, so show() leaves the window at its
		// default width.
		if (this.context instanceof Activity) {
			this.activity = (Activity) LoadingDialog.this.context;
		}

		// 去掉标题栏需要在setContentView方法之前调用
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.progress_dialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void show() {
		try {
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = 0;
			params.y = 0;
			// Width is the smaller of 85% of the short screen side and 350 dp rounded to pixels;
			// e.g. a 1080 px short side at density 3 gives min(918, 1050) = 918 px.
			if (this.activity != null) {
				screenWidth = DeviceUtils.getScreenHeight(this.activity);
				screenHeight = DeviceUtils.getScreenWidth(this.activity);
				// 宽度取屏幕短边的85%与350dp中的较小值
				params.width = Math.min((int) (Math.min(screenWidth,
						screenHeight) * 0.85),
						(int) (350.0f
								* context.getApplicationContext()
								.getResources().getDisplayMetrics().density + 0.5f));
			}
			window.setAttributes(params);
			super.show();
		} catch (Exception e) {
			// Any exception from sizing or showing is printed and swallowed, so a failed show
			// leaves the dialog hidden instead of crashing the caller.
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
	}

	private Window window;
	private int screenWidth = -1;
	private int screenHeight = -1;
	private Context context;
	private Activity activity;
}
