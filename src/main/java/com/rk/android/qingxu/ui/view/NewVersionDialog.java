/*
 * Shows a themed dialog with a new-version description. The constructor stores the text, and
 * onCreate inflates the layout and fills the view or hides it.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rk.android.qingxu.R;

public class NewVersionDialog extends Dialog {

    private String description;
    private TextView descriptionView;

    private void updateDescription() {
        // A null or empty description sets the text view to GONE. Otherwise the view is set to
        // VISIBLE explicitly, whatever the layout's default visibility is.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        descriptionView = findViewById(R.id.tvDescription);
    }

    private NewVersionDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_version);
        bindViews();
        updateDescription();
    }

    /**
     * Chains to the private constructor, so the dialog always uses the MyDialogStyle theme.
     */
    public NewVersionDialog(Context context, String description) {
        this(context);
        this.description = description;
    }
}
