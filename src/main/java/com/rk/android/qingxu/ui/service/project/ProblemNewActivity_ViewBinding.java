/*
 * Binds the seven views of a ProblemNewActivity with ButterKnife, including its two EditText
 * inputs and the submit button, from the inflated layout. unbind() sets the same seven fields to
 * null and can run only once per binding.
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

import com.rk.android.qingxu.R;

public class ProblemNewActivity_ViewBinding implements Unbinder {
  private ProblemNewActivity target;

  @UiThread
  public ProblemNewActivity_ViewBinding(ProblemNewActivity target, View source) {
    this.target = target;

    // The two inputs are looked up as EditText, so the new-problem layout must use EditText for
    // these ids. The details binding accepts any TextView for the same ids.
    target.etProjectImplement = Utils.findRequiredViewAsType(source, R.id.etProjectImplement, "field 'etProjectImplement'", EditText.class);
    target.etSolutions = Utils.findRequiredViewAsType(source, R.id.etSolutions, "field 'etSolutions'", EditText.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tvProblemType, "field 'tvProblemType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind() call fail at the check
    // above.
    this.target = null;

    target.etProjectImplement = null;
    target.etSolutions = null;
    target.tvProblemType = null;
    target.tvTime = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlSubmit = null;
  }
}
