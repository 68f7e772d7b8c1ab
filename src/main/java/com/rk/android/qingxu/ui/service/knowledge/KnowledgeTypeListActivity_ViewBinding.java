/*
 * Binds the four view fields of KnowledgeTypeListActivity by looking up each id in the given root
 * view and checking its type. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type, and the message names the field. unbind nulls those fields and drops the target,
 * so it is meant to run once per binding.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeTypeListActivity_ViewBinding implements Unbinder {
  private KnowledgeTypeListActivity target;

  @UiThread
  public KnowledgeTypeListActivity_ViewBinding(KnowledgeTypeListActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeTypeListActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call hits the null check above.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
