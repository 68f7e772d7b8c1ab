/*
 * Butter Knife binding for UnifiedVideoActivity: the constructor finds rlBack, rgTab and container
 * in the root view, assigns them to the activity, and sends clicks on rlBack to onViewClicked.
 * unbind clears the three fields, removes the click listener from the back view it kept, and drops
 * its target reference.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class UnifiedVideoActivity_ViewBinding implements Unbinder {
  private UnifiedVideoActivity target;

  private View rlBackView;

  @UiThread
  public UnifiedVideoActivity_ViewBinding(final UnifiedVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The back view is kept here so unbind can detach its click listener later.
    rlBackView = view;
    // The debouncing listener forwards a click to onViewClicked and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rgTab, "field 'rgTab'", RadioGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedVideoActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rgTab = null;
    target.container = null;

    // Removing the listener stops the back view from calling into the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
