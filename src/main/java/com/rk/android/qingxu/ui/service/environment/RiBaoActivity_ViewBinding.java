/*
 * Binds RiBaoActivity's five @BindView fields using ButterKnife's generated-binding pattern. The
 * constructor looks up each view by id in the source view and casts it to the field's type;
 * Utils.findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears
 * those fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class RiBaoActivity_ViewBinding implements Unbinder {
  private RiBaoActivity target;

  @UiThread
  public RiBaoActivity_ViewBinding(RiBaoActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lvMessage, "field 'lvMessage'", ListView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiBaoActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvMessage = null;
    target.tvTime = null;
    target.refreshlayout = null;
  }
}
