/*
 * Butter Knife binding for ZhzliActivity. It assigns the title and map views to the activity's
 * fields and routes clicks on rlBack to doBack. unbind nulls those fields, removes the click
 * listener and may run only once.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rk.android.qingxu.R;

public class ZhzliActivity_ViewBinding implements Unbinder {
  private ZhzliActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View backView;

  @UiThread
  public ZhzliActivity_ViewBinding(final ZhzliActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'doBack'");
    backView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling doBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhzliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
