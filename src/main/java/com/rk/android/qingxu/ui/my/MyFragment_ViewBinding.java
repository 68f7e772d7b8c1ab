/*
 * Binds MyFragment's five annotated view fields to views found by id under the given source view,
 * and nulls them again on unbind. The constructor must receive the fragment's inflated root;
 * unbind may run only once.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.ui.view.CircleImageView;
import com.rk.android.qingxu.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // class, so layout mismatches surface at bind time.
    target.ivSettingBg = Utils.findRequiredViewAsType(source, R.id.ivSettingBg, "field 'ivSettingBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", TextView.class);
    target.itemPLV = Utils.findRequiredViewAsType(source, R.id.itemPLV, "field 'itemPLV'", PullToRefreshListView.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btnLoginOut, "field 'btnLoginOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of being ignored, and afterwards the fragment's view fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingBg = null;
    target.ivAvatar = null;
    target.userNameTV = null;
    target.itemPLV = null;
    target.btnLoginOut = null;
  }
}
