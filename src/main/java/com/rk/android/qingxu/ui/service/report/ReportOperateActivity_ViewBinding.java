/*
 * Wires ReportOperateActivity's title text, list and back row to views found in a layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, stores two of
 * them on the activity, and gives the back row a debounced click handler that calls doBack; unbind
 * clears those references and removes the listener.
 */
package com.rk.android.qingxu.ui.service.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ReportOperateActivity_ViewBinding implements Unbinder {
  private ReportOperateActivity target;

  private View backView;

  @UiThread
  public ReportOperateActivity_ViewBinding(ReportOperateActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportOperateActivity_ViewBinding(final ReportOperateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'doBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportOperateActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    // backView is kept only so this listener can be removed.
    backView.setOnClickListener(null);
    backView = null;
  }
}
