/*
 * Generated ButterKnife binder that assigns InvestFragment's refresh layout, list and
 * empty-content text from the inflated view, failing when any id is missing or has another type,
 * and nulls them on unbind.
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

public class InvestFragment_ViewBinding implements Unbinder {
  private InvestFragment target;

  @UiThread
  public InvestFragment_ViewBinding(InvestFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoneContent = Utils.findRequiredViewAsType(source, R.id.tvNoneContent, "field 'tvNoneContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    // After this the fragment's null checks on tvNoneContent skip the empty-view update.
    target.tvNoneContent = null;
  }
}
