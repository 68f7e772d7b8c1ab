/*
 * Binds the back button, title and bar chart of EseyyProjectInvestmentActivity from its layout,
 * and clears them on unbind. The chart is found by R.id.barChart but stored in the field mChart,
 * so the ID and the field name differ.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.rk.android.qingxu.R;

public class EseyyProjectInvestmentActivity_ViewBinding implements Unbinder {
  private EseyyProjectInvestmentActivity target;

  @UiThread
  public EseyyProjectInvestmentActivity_ViewBinding(EseyyProjectInvestmentActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Throws, naming field mChart, if the barChart view is missing or is not a BarChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was nulled the first time.
    EseyyProjectInvestmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.mChart = null;
  }
}
