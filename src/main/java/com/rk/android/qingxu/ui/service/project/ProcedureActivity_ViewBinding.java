/*
 * Binds eight widgets from a ProcedureActivity layout to the activity's fields, and clears them
 * again later. The constructor looks up each id in source with ButterKnife's
 * Utils.findRequiredViewAsType, which throws and names the field if the view is missing or has the
 * wrong class. unbind() nulls the same fields so the activity stops holding its views. The
 * constructor must run first, and unbind() works only once per instance.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class ProcedureActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() runs; after that it is null, which marks the
     * bindings as cleared.
     */
    private ProcedureActivity target;

    @UiThread
    public ProcedureActivity_ViewBinding(ProcedureActivity target, View source) {
        this.target = target;

        // The quoted string only labels the field in the error thrown when the id is absent.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // edtNumber is bound as an EditText here, so this layout must give that id an EditText or
        // the lookup throws.
        target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'edtNumber'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
        target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied to a local and the field is nulled before the views, so a second
        // unbind() hits the check and throws instead of clearing twice.
        ProcedureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvType = null;
        target.edtNumber = null;
        target.tvTime = null;
        target.gvPhoto = null;
        target.rlSubmit = null;
    }
}
