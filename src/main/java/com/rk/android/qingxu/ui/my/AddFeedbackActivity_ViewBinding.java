/*
 * Attaches the feedback form's eleven annotated fields to the views with matching ids inside a
 * root view, and detaches them on unbind. The constructor and unbind touch exactly the same eleven
 * fields, so every bound reference is cleared.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

/**
 * 描述: 添加反馈
 */

public class AddFeedbackActivity_ViewBinding implements Unbinder {

    private AddFeedbackActivity target;

    @UiThread
    public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target, View source) {
        // The target is kept so that unbind can clear the same activity's fields later.
        this.target = target;

        // Binding fails with an error naming the field if the id is absent, so a layout without
        // one of these views cannot produce a half-bound form.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
        target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
        // The type check matters for the two text inputs: an id that points at a non-EditText view
        // fails here instead of at submit time.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        // ScrollViewForGridView is checked as its own class, so a plain grid under this id would
        // fail to bind.
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFeedbackActivity target = this.target;
        // Because the target is nulled first, a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the views be released while the activity object may still be
        // referenced.
        target.statusBarView = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.ivOperate = null;
        target.rlOperate = null;
        target.tvOperate = null;
        target.rlOperateTxt = null;
        target.etTitle = null;
        target.etContent = null;
        target.gvPhoto = null;
        target.btnSubmit = null;
    }
}
