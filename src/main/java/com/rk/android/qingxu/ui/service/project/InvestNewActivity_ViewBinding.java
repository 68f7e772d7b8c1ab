/*
 * Generated ButterKnife binder that assigns all nine @BindView fields of InvestNewActivity from
 * the source view, including the four amount inputs as EditText and the submit row, and clears
 * them on unbind.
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

public class InvestNewActivity_ViewBinding implements Unbinder {
  private InvestNewActivity target;

  /**
   * Each lookup fails with the quoted field name if the id is missing or the view has another
   * type, so layout changes must keep these ids and types.
   */
  @UiThread
  public InvestNewActivity_ViewBinding(InvestNewActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInvestType = Utils.findRequiredViewAsType(source, R.id.tvInvestType, "field 'tvInvestType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.edtThisMonth = Utils.findRequiredViewAsType(source, R.id.edtThisMonth, "field 'edtThisMonth'", EditText.class);
    target.edtYearTotal = Utils.findRequiredViewAsType(source, R.id.edtYearTotal, "field 'edtYearTotal'", EditText.class);
    target.edtFinishTotal = Utils.findRequiredViewAsType(source, R.id.edtFinishTotal, "field 'edtFinishTotal'", EditText.class);
    target.edtNextMonthInvest = Utils.findRequiredViewAsType(source, R.id.edtNextMonthInvest, "field 'edtNextMonthInvest'", EditText.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestNewActivity target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any click or event handling that touches these fields after unbind sees null.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvInvestType = null;
    target.tvTime = null;
    target.edtThisMonth = null;
    target.edtYearTotal = null;
    target.edtFinishTotal = null;
    target.edtNextMonthInvest = null;
    target.rlSubmit = null;
  }
}
