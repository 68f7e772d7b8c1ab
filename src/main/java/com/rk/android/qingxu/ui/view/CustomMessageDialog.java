/*
 * Shows a message with a confirm button and an optional cancel button, using the texts given to
 * the five-argument constructor. onCreate inflates the layout, looks up the three views, then
 * fills them. With the one-argument constructor every text is null.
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
 * 修改密码提示
 */
public class CustomMessageDialog extends Dialog {
	private TextView msgText;// 提示消息
	private String message;// 提示信息
	private String title;// 标题
	private String sureText;// 确定按钮上的文字
	private String cancelText;// 取消按钮上的文字
	private Button sureButton;// 确定按钮
	private Button cancelButton;// 取消按钮

	public CustomMessageDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}


	public CustomMessageDialog(Context context, String message, String title,
                               String sureText, String cancelText) {
		this(context);
		this.message = message;
		this.title = title;
		this.sureText = sureText;
		this.cancelText = cancelText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_tip);
		bindViews();
		// fillViews needs the views that bindViews has just looked up, so this order matters.
		fillViews();
	}

	private void fillViews() {
		msgText.setText(message);
		sureButton.setText(sureText);
		// A null or empty cancel text removes the cancel button (GONE, so it takes no space).
		if (TextUtils.isEmpty(cancelText))
			cancelButton.setVisibility(View.GONE);
		else
			cancelButton.setText(cancelText);
	}

	private void bindViews() {
		msgText = (TextView) findViewById(R.id.tvMsgTip);
		sureButton = (Button) findViewById(R.id.btnSure);
		cancelButton = (Button) findViewById(R.id.btnCancel);
	}
}
