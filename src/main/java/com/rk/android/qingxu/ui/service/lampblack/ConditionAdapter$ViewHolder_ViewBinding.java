/*
 * Binds a ConditionAdapter row holder's tvTypeName text view and gvData grid to views found by id
 * in the row, and throws if either is absent or has the wrong type. unbind clears the held target
 * first and then nulls both fields; a second call throws IllegalStateException.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

public class ConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConditionAdapter.ViewHolder target;

  @UiThread
  public ConditionAdapter$ViewHolder_ViewBinding(ConditionAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gvData, "field 'gvData'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.gvData = null;
  }
}
