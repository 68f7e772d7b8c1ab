/*
 * Generated ButterKnife binder for EseyyYQActivity: the constructor assigns tvBasicInfo from the
 * source view, failing if that id is missing or not a TextView, and unbind clears it.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class EseyyYQActivity_ViewBinding implements Unbinder {
  private EseyyYQActivity target;

  @UiThread
  public EseyyYQActivity_ViewBinding(EseyyYQActivity target, View source) {
    this.target = target;

    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EseyyYQActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicInfo = null;
  }
}
