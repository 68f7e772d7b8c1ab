/*
 * Shows a message with a confirm button and an optional cancel button. The texts given to the
 * constructor are applied to the layout in onCreate.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rk.android.qingxu.R;

/**
 * 简单确认对话框
 */
public final class CommonTipDialog extends Dialog {

	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private String message;
	private String title;
	private String confirmText;
	private String cancelText;

	private CommonTipDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}

	/**
	 * Note the argument order: the message comes before the title.
	 */
	public CommonTipDialog(Context context, String message, String title, String confirmText, String cancelText) {
		this(context);
		this.message = message;
		this.title = title;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_tip);
		messageView = (TextView) findViewById(R.id.tvMsgTip);
		confirmButton = (Button) findViewById(R.id.btnSure);
		cancelButton=(Button) findViewById(R.id.btnCancel);
		messageView.setText(message);
		confirmButton.setText(confirmText);
		// A null or empty cancel text hides the cancel button as GONE, so it takes no space and
		// only the confirm button remains.
		if (TextUtils.isEmpty(cancelText)) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(cancelText);
		}
	}
}
