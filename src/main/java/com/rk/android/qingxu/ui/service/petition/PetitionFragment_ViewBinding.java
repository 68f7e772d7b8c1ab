/*
 * Assigns the fragment's refresh layout and recycler view fields from views found by id in the
 * inflated layout, and clears them again on unbind. The lookup fails if a view with either id is
 * missing.
 */
package com.rk.android.qingxu.ui.service.petition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PetitionFragment_ViewBinding implements Unbinder {
  private PetitionFragment target;

  @UiThread
  public PetitionFragment_ViewBinding(PetitionFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetitionFragment target = this.target;
    // unbind can run only once per binding. A second call throws, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
