/*
 * Wires the detail activity's view fields to views found under a source view, and later detaches
 * them. The constructor resolves ten ids with ButterKnife's required-view lookup, which fails when
 * an id is absent or has the wrong type, and assigns each view into the activity. unbind nulls the
 * same ten fields and forgets the activity, so each binding can be unbound only once.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class CommandCenterDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private CommandCenterDetailsActivity target;

  @UiThread
  public CommandCenterDetailsActivity_ViewBinding(CommandCenterDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the lookup fails.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandCenterDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity outlive its views without keeping them reachable
    // through these references.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvTaskTitle = null;
    target.tvArea = null;
    target.tvSource = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.recyclerView = null;
  }
}
