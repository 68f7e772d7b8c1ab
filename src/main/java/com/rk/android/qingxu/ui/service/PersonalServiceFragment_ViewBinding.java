/*
 * Fills the fragment's two RecyclerViews and its heading TextView from a source view by id with
 * checked casts. unbind clears the target and then nulls the same three fields, so a second unbind
 * throws.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class PersonalServiceFragment_ViewBinding implements Unbinder {
  private PersonalServiceFragment target;

  @UiThread
  public PersonalServiceFragment_ViewBinding(PersonalServiceFragment target, View source) {
    this.target = target;

    // If any of the three ids is missing or has another view class, the lookup throws and names
    // the quoted field.
    target.ryMenu = Utils.findRequiredViewAsType(source, R.id.ryMenu, "field 'ryMenu'", RecyclerView.class);
    target.ryContent = Utils.findRequiredViewAsType(source, R.id.ryContent, "field 'ryContent'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryMenu = null;
    target.ryContent = null;
    target.tvType = null;
  }
}
