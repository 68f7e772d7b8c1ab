/*
 * Butter Knife binding for UnifiedDeptListFragment: the constructor looks up the required
 * container layout in the root view and assigns it to the fragment, and unbind clears that field
 * and its own target reference.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class UnifiedDeptListFragment_ViewBinding implements Unbinder {
  private UnifiedDeptListFragment target;

  @UiThread
  public UnifiedDeptListFragment_ViewBinding(UnifiedDeptListFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedDeptListFragment target = this.target;
    // The target is cleared on the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
