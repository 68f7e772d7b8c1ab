/*
 * Connects a ProblemDetailsActivity to its layout with ButterKnife. The constructor looks up six
 * views in the given source view and stores them in the activity's fields. unbind() sets those
 * fields back to null, so the activity no longer holds the views, and it may run only once per
 * binding.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ProblemDetailsActivity_ViewBinding implements Unbinder {
  private ProblemDetailsActivity target;

  @UiThread
  public ProblemDetailsActivity_ViewBinding(ProblemDetailsActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The two text entries are bound as plain TextView, so the details layout may use any TextView
    // subclass for these ids.
    target.etProjectImplement = Utils.findRequiredViewAsType(source, R.id.etProjectImplement, "field 'etProjectImplement'", TextView.class);
    target.etSolutions = Utils.findRequiredViewAsType(source, R.id.etSolutions, "field 'etSolutions'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tvProblemType, "field 'tvProblemType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDetailsActivity target = this.target;
    // Reading the field into a local first lets the check reject a second call before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etProjectImplement = null;
    target.etSolutions = null;
    target.tvProblemType = null;
    target.tvTime = null;
  }
}
