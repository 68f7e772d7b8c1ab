/*
 * Generated ButterKnife binder that assigns every @BindView field of InvestDetailsActivity from
 * the source view and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field name when the id is missing or
 * the view has another type. The edt-named fields are bound as TextView, matching their declared
 * type.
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

public class InvestDetailsActivity_ViewBinding implements Unbinder {
  private InvestDetailsActivity target;

  /**
   * The activity's initViews writes to tvTitle, so this binding must be in place before it runs.
   */
  @UiThread
  public InvestDetailsActivity_ViewBinding(InvestDetailsActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInvestType = Utils.findRequiredViewAsType(source, R.id.tvInvestType, "field 'tvInvestType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.edtThisYear = Utils.findRequiredViewAsType(source, R.id.edtThisYear, "field 'edtThisYear'", TextView.class);
    target.edtThisMonth = Utils.findRequiredViewAsType(source, R.id.edtThisMonth, "field 'edtThisMonth'", TextView.class);
    target.edtYearTotal = Utils.findRequiredViewAsType(source, R.id.edtYearTotal, "field 'edtYearTotal'", TextView.class);
    target.edtFinishTotal = Utils.findRequiredViewAsType(source, R.id.edtFinishTotal, "field 'edtFinishTotal'", TextView.class);
    target.edtNextMonthInvest = Utils.findRequiredViewAsType(source, R.id.edtNextMonthInvest, "field 'edtNextMonthInvest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestDetailsActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvInvestType = null;
    target.tvTime = null;
    target.edtThisYear = null;
    target.edtThisMonth = null;
    target.edtYearTotal = null;
    target.edtFinishTotal = null;
    target.edtNextMonthInvest = null;
  }
}
