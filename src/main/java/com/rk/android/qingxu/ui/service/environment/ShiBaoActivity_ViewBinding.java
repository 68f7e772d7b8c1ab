/*
 * Fills the five view fields of ShiBaoActivity from a root view by id.
 * Utils.findRequiredViewAsType looks up each view, requiring it to be present and of the stated
 * class, and names the field in its error. unbind clears those fields and the link to the
 * activity. A second unbind throws IllegalStateException because the target is already null.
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

public class ShiBaoActivity_ViewBinding implements Unbinder {
  private ShiBaoActivity target;

  @UiThread
  public ShiBaoActivity_ViewBinding(ShiBaoActivity target, View source) {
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
    ShiBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above rather
    // than touching the activity again.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvMessage = null;
    target.tvTime = null;
    target.refreshlayout = null;
  }
}
