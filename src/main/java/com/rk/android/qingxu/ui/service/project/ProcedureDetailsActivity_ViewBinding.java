/*
 * Binds seven widgets of ProcedureDetailsActivity from its content view to the activity's fields,
 * and clears them on unbind(). Each lookup goes through Utils.findRequiredViewAsType, which throws
 * and names the field if the id is missing or the view cannot be cast. unbind() may be called only
 * once; a second call throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class ProcedureDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind().
     */
    private ProcedureDetailsActivity target;

    @UiThread
    public ProcedureDetailsActivity_ViewBinding(ProcedureDetailsActivity target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // edtNumber is bound as a plain TextView here, so the details layout may use any TextView
        // subclass for that id.
        target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'edtNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcedureDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind() fails at the null check.
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvType = null;
        target.edtNumber = null;
        target.tvTime = null;
        target.gvPhoto = null;
    }
}
