/*
 * Shows a themed dialog with a message, a confirm button, and a cancel button that appears only
 * when cancel text is given. The public constructor only stores the strings, and onCreate later
 * finds the views and fills them. So the texts must be passed in before the dialog is first shown.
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

public class ConfirmDialog extends Dialog {

    private String message;
    private String title;
    private String sureText;
    private String cancelText;
    private TextView msgText;
    private Button sureButton;
    private Button cancelButton;

    private void updateView() {
        msgText.setText(message);
        sureButton.setText(sureText);
        // A null or empty cancel text sets the cancel button to GONE, so it takes no layout space
        // and only the confirm button remains.
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
        }
    }

    private void bindViews() {
        msgText = findViewById(R.id.tvMsgTip);
        sureButton = findViewById(R.id.btnSure);
        cancelButton = findViewById(R.id.btnCancel);
    }

    private ConfirmDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tip);
        bindViews();
        updateView();
    }

    /**
     * Chains to the private constructor, so every instance uses the MyDialogStyle theme.
     */
    public ConfirmDialog(Context context, String msg, String title, String sureText, String cancelText) {
        this(context);
        this.message = msg;
        this.title = title;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }
}
