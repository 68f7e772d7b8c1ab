/*
 * Connects a ServiceFragment to the header and menu views inside a source view and disconnects it
 * again. The constructor stores the fragment as target and assigns eight fields by id lookup, each
 * cast to its declared class. unbind clears the target and then nulls the same eight fields.
 * Binding must come before the fragment reads any of them, and unbind can run only once.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // A lookup throws, naming the quoted field, when its id is missing or the view found has
    // another class, so the source view must contain all eight ids.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    target.menuLV = Utils.findRequiredViewAsType(source, R.id.menuLV, "field 'menuLV'", ListView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.rlOperate = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.menuLV = null;
    target.mainLayout = null;
  }
}
