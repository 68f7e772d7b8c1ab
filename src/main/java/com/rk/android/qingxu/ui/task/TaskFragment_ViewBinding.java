/*
 * Connects TaskFragment's view fields to the views in an inflated layout and later clears them.
 * The constructor looks each view up by id, casting where a specific type is declared, and unbind
 * sets the same fields back to null.
 */
package com.rk.android.qingxu.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run.
   */
  private TaskFragment target;

  /**
   * Each lookup is a required one, so these fields receive the views found under their ids, with
   * the field name in the string used for error reporting.
   */
  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The three underline views are kept as plain View, so no cast is made.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.toDoLinear = Utils.findRequiredViewAsType(source, R.id.toDoLinear, "field 'toDoLinear'", LinearLayout.class);
    target.dealtTrackLinear = Utils.findRequiredViewAsType(source, R.id.dealtTrackLinear, "field 'dealtTrackLinear'", LinearLayout.class);
    target.dealtEndLinear = Utils.findRequiredViewAsType(source, R.id.dealtEndLinear, "field 'dealtEndLinear'", LinearLayout.class);
    target.menuLinear = Utils.findRequiredViewAsType(source, R.id.menuLinear, "field 'menuLinear'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is nulled first. After this, any
   * code reading these fields, such as the refreshLayout check in handleMessageEvent, sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlOperate = null;
    target.ivOperate = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.toDoLinear = null;
    target.dealtTrackLinear = null;
    target.dealtEndLinear = null;
    target.menuLinear = null;
  }
}
