/*
 * Binds the photo grid view of EventReportActivity from a root view and clears that field on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

//注解方式获取控件
public class EventReportActivity_ViewBinding implements Unbinder {
  private EventReportActivity target;

  @UiThread
  public EventReportActivity_ViewBinding(EventReportActivity target, View source) {
    this.target = target;

    // Finds R.id.gridview and casts it to NoScrollGridView; Butter Knife throws if the view is
    // missing.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gvPhoto'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes any later unbind call fail at the check above.
    this.target = null;

    target.gvPhoto = null;
  }
}
