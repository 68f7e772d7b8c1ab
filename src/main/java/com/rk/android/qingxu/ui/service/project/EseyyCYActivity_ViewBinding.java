/*
 * Binds the fifteen views of EseyyCYActivity's layout to its fields, and clears them again. The
 * constructor looks each view up by id in source and assigns it, and unbind() nulls the same
 * fields. The two lists must match field for field, and unbind() works only once.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class EseyyCYActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); its null state marks a binding that was already
     * cleared.
     */
    private EseyyCYActivity target;

    /**
     * The source view must contain every id below with a matching view type; otherwise the lookup
     * throws with the field name in its message, and binding stops there.
     */
    @UiThread
    public EseyyCYActivity_ViewBinding(EseyyCYActivity target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", android.widget.RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", android.widget.TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", android.widget.TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", android.widget.TextView.class);
        target.tvLead = Utils.findRequiredViewAsType(source, R.id.tvLead, "field 'tvLead'", android.widget.TextView.class);
        target.tvNature = Utils.findRequiredViewAsType(source, R.id.tvNature, "field 'tvNature'", android.widget.TextView.class);
        target.tvEnt = Utils.findRequiredViewAsType(source, R.id.tvEnt, "field 'tvEnt'", android.widget.TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", android.widget.TextView.class);
        target.tvStime = Utils.findRequiredViewAsType(source, R.id.tvStime, "field 'tvStime'", android.widget.TextView.class);
        target.tvLibType = Utils.findRequiredViewAsType(source, R.id.tvLibType, "field 'tvLibType'", android.widget.TextView.class);
        target.tvToalInvestment = Utils.findRequiredViewAsType(source, R.id.tvToalInvestment, "field 'tvToalInvestment'", android.widget.TextView.class);
        target.tvPlanInvestment = Utils.findRequiredViewAsType(source, R.id.tvPlanInvestment, "field 'tvPlanInvestment'", android.widget.TextView.class);
        target.tvFinishInvestment = Utils.findRequiredViewAsType(source, R.id.tvFinishInvestment, "field 'tvFinishInvestment'", android.widget.TextView.class);
        // The RecyclerView is only located here; its layout manager, dividers and adapter are set
        // up by the activity's initData.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", android.support.v7.widget.RecyclerView.class);
        target.tvActualStartTime = Utils.findRequiredViewAsType(source, R.id.tvActualStartTime, "field 'tvActualStartTime'", android.widget.TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EseyyCYActivity target = this.target;
        // A second call finds the target already null and throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so its code must not touch them once
        // unbind() has run.
        target.rlBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvType = null;
        target.tvLead = null;
        target.tvNature = null;
        target.tvEnt = null;
        target.tvSite = null;
        target.tvStime = null;
        target.tvLibType = null;
        target.tvToalInvestment = null;
        target.tvPlanInvestment = null;
        target.tvFinishInvestment = null;
        target.recyclerView = null;
        target.tvActualStartTime = null;
    }
}
