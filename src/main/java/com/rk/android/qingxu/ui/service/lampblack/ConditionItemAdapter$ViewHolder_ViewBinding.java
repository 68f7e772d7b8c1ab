/*
 * Binds the single tvName text view of a ConditionItemAdapter cell and throws if the id is missing
 * or not a TextView. unbind clears the target first and then the field, and throws
 * IllegalStateException if called a second time.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ConditionItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConditionItemAdapter.ViewHolder target;

  @UiThread
  public ConditionItemAdapter$ViewHolder_ViewBinding(ConditionItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
