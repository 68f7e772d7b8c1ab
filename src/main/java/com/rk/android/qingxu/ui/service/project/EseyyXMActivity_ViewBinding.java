/*
 * Binds tvBasicInfo, the one annotated view of EseyyXMActivity, and nulls it on unbind. The
 * activity finds its other views itself.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class EseyyXMActivity_ViewBinding implements Unbinder {
  private EseyyXMActivity target;

  @UiThread
  public EseyyXMActivity_ViewBinding(EseyyXMActivity target, View source) {
    this.target = target;

    // Throws, naming field tvBasicInfo, if the layout has no such TextView.
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the field is cleared makes a repeated unbind throw.
    EseyyXMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicInfo = null;
  }
}
