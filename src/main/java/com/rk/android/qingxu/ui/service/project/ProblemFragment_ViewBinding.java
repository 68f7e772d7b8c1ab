/*
 * Binds a ProblemFragment's refresh layout, list and empty-state text from its inflated view with
 * ButterKnife, and clears the same three fields again in unbind().
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemFragment_ViewBinding implements Unbinder {
  private ProblemFragment target;

  @UiThread
  public ProblemFragment_ViewBinding(ProblemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or holds another view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoneContent = Utils.findRequiredViewAsType(source, R.id.tvNoneContent, "field 'tvNoneContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemFragment target = this.target;
    // A second unbind() call throws here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvNoneContent = null;
  }
}
