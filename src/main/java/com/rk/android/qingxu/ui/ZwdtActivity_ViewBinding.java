/*
 * ButterKnife view binding for ZwdtActivity. The constructor looks up each view by id in the
 * source view and assigns it to the matching activity field, and unbind releases those fields. A
 * binding is single-use: after unbind its target is null, and a second unbind throws
 * IllegalStateException.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class ZwdtActivity_ViewBinding implements Unbinder {
  private ZwdtActivity target;

  @UiThread
  public ZwdtActivity_ViewBinding(ZwdtActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws IllegalStateException naming the field when the id is
    // absent from source, so a layout missing any of these ids fails at bind time. The AsType
    // variants also check the view's class.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    target.bannerIV = Utils.findRequiredViewAsType(source, R.id.bannerIV, "field 'bannerIV'", ImageView.class);
    target.menuSGV1 = Utils.findRequiredViewAsType(source, R.id.menuSGV1, "field 'menuSGV1'", ScrollViewForGridView.class);
    target.menuSGV2 = Utils.findRequiredViewAsType(source, R.id.menuSGV2, "field 'menuSGV2'", ScrollViewForGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZwdtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject any later unbind call.
    this.target = null;

    // Setting every field to null lets the activity drop its view references once unbound.
    target.statusBarView = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.rlOperate = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.bannerIV = null;
    target.menuSGV1 = null;
    target.menuSGV2 = null;
  }
}
