/*
 * Wires an activity's views to its fields and its back button to its click handler, then undoes
 * all of it. The constructor looks up each view by id under the given root and stores it in the
 * target activity. unbind clears those fields and the listener. It must run after the constructor
 * and at most once.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.chart.charts.PieChart;

public class WaterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private WaterDetailActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View backView;

  @UiThread
  public WaterDetailActivity_ViewBinding(final WaterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the quoted text, if
    // the id is absent under source or the view is not of the given class.
    target.tvlTitle = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_title, "field 'tvlTitle'", TextView.class);
    target.tvlSssjTime = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_time, "field 'tvlSssjTime'", TextView.class);
    target.tvlSssj1 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_1, "field 'tvlSssj1'", TextView.class);
    target.tvlSssj2 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_2, "field 'tvlSssj2'", TextView.class);
    target.tvlSssj3 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_3, "field 'tvlSssj3'", TextView.class);
    target.tvlSssj4 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_4, "field 'tvlSssj4'", TextView.class);
    target.tvlSssj5 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_5, "field 'tvlSssj5'", TextView.class);
    target.tvlSssj6 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_6, "field 'tvlSssj6'", TextView.class);
    target.tvlSssj7 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_7, "field 'tvlSssj7'", TextView.class);
    target.tvlSssj8 = Utils.findRequiredViewAsType(source, R.id.tv_water_detail_sssj_8, "field 'tvlSssj8'", TextView.class);
    target.pclZbfb = Utils.findRequiredViewAsType(source, R.id.pc_water_detail_zbfb, "field 'pclZbfb'", PieChart.class);
    target.pclZbzb = Utils.findRequiredViewAsType(source, R.id.pc_water_detail_zbzb, "field 'pclZbzb'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.iv_water_detail_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterDetailActivity target = this.target;
    // A second call finds null here and fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvlTitle = null;
    target.tvlSssjTime = null;
    target.tvlSssj1 = null;
    target.tvlSssj2 = null;
    target.tvlSssj3 = null;
    target.tvlSssj4 = null;
    target.tvlSssj5 = null;
    target.tvlSssj6 = null;
    target.tvlSssj7 = null;
    target.tvlSssj8 = null;
    target.pclZbfb = null;
    target.pclZbzb = null;

    // Removing the listener lets go of the anonymous class, which still holds the activity through
    // the captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
