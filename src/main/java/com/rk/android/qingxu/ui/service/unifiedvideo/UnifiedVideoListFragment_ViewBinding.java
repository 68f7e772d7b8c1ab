/*
 * Butter Knife binding for UnifiedVideoListFragment: the constructor finds slidingTabLayout and
 * viewPager in the root view and assigns them to the fragment, and unbind clears both fields along
 * with its own target reference.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rk.android.qingxu.R;

public class UnifiedVideoListFragment_ViewBinding implements Unbinder {
  private UnifiedVideoListFragment target;

  @UiThread
  public UnifiedVideoListFragment_ViewBinding(UnifiedVideoListFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedVideoListFragment target = this.target;
    // The target is set to null on the first unbind, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
