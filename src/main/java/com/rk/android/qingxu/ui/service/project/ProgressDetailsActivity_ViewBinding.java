/*
 * Binds ProgressDetailsActivity's six widgets, including the photo grid, from the source view to
 * its fields, and nulls them again in unbind(). Each id is looked up with
 * Utils.findRequiredViewAsType, which throws with the quoted field description if the view is
 * missing or is not of the named class. unbind() can succeed only once per instance.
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

public class ProgressDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(); the null value is what marks the bindings as cleared.
     */
    private ProgressDetailsActivity target;

    @UiThread
    public ProgressDetailsActivity_ViewBinding(ProgressDetailsActivity target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // etContent and edtNextWeek are typed as TextView, so the layout may use any TextView
        // subclass for them.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", TextView.class);
        target.edtNextWeek = Utils.findRequiredViewAsType(source, R.id.edtNextWeek, "field 'edtNextWeek'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeated unbind() throws before touching the activity again.
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.etContent = null;
        target.edtNextWeek = null;
        target.gvPhoto = null;
    }
}
