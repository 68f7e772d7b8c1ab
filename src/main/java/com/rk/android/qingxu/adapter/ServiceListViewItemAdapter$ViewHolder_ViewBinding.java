/*
 * Butter Knife binding for ServiceListViewItemAdapter.ViewHolder. The constructor finds the icon,
 * title, description and menu container views in the row and assigns them to the holder's fields;
 * it fails with the quoted field name when an id is missing or has the wrong type. unbind clears
 * those fields once.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ServiceListViewItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListViewItemAdapter.ViewHolder target;

  @UiThread
  public ServiceListViewItemAdapter$ViewHolder_ViewBinding(ServiceListViewItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icoIV = Utils.findRequiredViewAsType(source, R.id.icoIV, "field 'icoIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.descTV, "field 'descTV'", TextView.class);
    target.menuLL = Utils.findRequiredViewAsType(source, R.id.menuLL, "field 'menuLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListViewItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the holder before clearing the holder's views, so the
    // holder can be released along with them.
    this.target = null;

    target.icoIV = null;
    target.titleTV = null;
    target.descTV = null;
    target.menuLL = null;
  }
}
