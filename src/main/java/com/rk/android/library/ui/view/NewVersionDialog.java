/*
 * Shows a styled dialog that displays an optional version description. The constructor stores the
 * text. onCreate inflates the layout, looks up the description view and fills it.
 */
package com.rk.android.library.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rk.android.library.R;

public class NewVersionDialog extends Dialog {

    private String description;

    private TextView descriptionView;

    /**
     * Private, so callers must supply a description through the public constructor, which still
     * applies the dialog style.
     */
    private NewVersionDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param description    版本描述
     */
    public NewVersionDialog(Context context, String description) {
        this(context);
        this.description = description;
    }

    private void fillDescription() {
        // Null or empty text hides the view so no blank area shows; otherwise the text is set and
        // the view is made visible.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        descriptionView = (TextView) findViewById(R.id.tvDescription);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_version);
        initViews();
        fillDescription();
    }

}
