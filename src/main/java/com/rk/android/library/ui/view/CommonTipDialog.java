/*
 * Displays a styled tip dialog with a message, a confirm button and an optional cancel button. The
 * public constructor stores the texts. onCreate inflates the layout, finds the views and then
 * fills them, so the texts must be set before the dialog is first created.
 */
package com.rk.android.library.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rk.android.library.R;

public class CommonTipDialog extends Dialog {

    private String message;
    private String sureText;
    private String cancelText;

    private TextView messageView;
    private Button sureButton;
    private Button cancelButton;

    /**
     * Private, so every instance goes through the four-argument constructor, which still applies
     * the shared dialog style.
     */
    private CommonTipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    private void fillData() {
        messageView.setText(message);
        sureButton.setText(sureText);
        // A null or empty cancel text hides the cancel button entirely, leaving a single-button
        // dialog.
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
        }
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tvMsgTip);
        sureButton = (Button) findViewById(R.id.btnSure);
        cancelButton = (Button) findViewById(R.id.btnCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tip);
        initViews();
        fillData();
    }

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param message    提示消息
     * @param sureText   确认按钮
     * @param cancelText 取消按钮
     */
    public CommonTipDialog(Context context, String message, String sureText,
                           String cancelText) {
        this(context);
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

}
