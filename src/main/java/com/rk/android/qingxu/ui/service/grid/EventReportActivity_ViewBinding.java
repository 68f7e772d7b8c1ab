/*
 * Binds EventReportActivity's gvPhoto field to the R.id.gridview view, searching the window's
 * decor view unless another root is given, and throws if that view is missing. unbind clears both
 * the field and the target, so a second call throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

public class EventReportActivity_ViewBinding implements Unbinder {
  private EventReportActivity target;

  @UiThread
  public EventReportActivity_ViewBinding(EventReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventReportActivity_ViewBinding(EventReportActivity target, View source) {
    this.target = target;

    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gvPhoto'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPhoto = null;
  }
}
