/*
 * Binds the list fragment's nine view fields to views found under a source view and clears them on
 * unbind. Most lookups cast to the field's declared type, while the two divider fields are plain
 * View and use the untyped lookup. unbind resets all nine fields and drops the fragment, after
 * which another call throws.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommandCenterListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null so that a repeated unbind is detected.
   */
  private CommandCenterListFragment target;

  @UiThread
  public CommandCenterListFragment_ViewBinding(CommandCenterListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The divider fields are typed View, so no cast is needed; these become the tab underlines
    // that the fragment recolours.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.menuLinear = Utils.findRequiredViewAsType(source, R.id.menuLinear, "field 'menuLinear'", LinearLayout.class);
    target.toDoLinear = Utils.findRequiredViewAsType(source, R.id.toDoLinear, "field 'toDoLinear'", LinearLayout.class);
    target.tvDoType = Utils.findRequiredViewAsType(source, R.id.tvDoType, "field 'tvDoType'", TextView.class);
    target.dealtEndLinear = Utils.findRequiredViewAsType(source, R.id.dealtEndLinear, "field 'dealtEndLinear'", LinearLayout.class);
    target.tvEndType = Utils.findRequiredViewAsType(source, R.id.tvEndType, "field 'tvEndType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandCenterListFragment target = this.target;
    // Fails fast on a second unbind rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's own null check on refreshLayout skips finishing the spinner for
    // late events.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.menuLinear = null;
    target.toDoLinear = null;
    target.tvDoType = null;
    target.dealtEndLinear = null;
    target.tvEndType = null;
  }
}
