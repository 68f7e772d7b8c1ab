/*
 * Assigns the eleven LoginActivity views (back area, title, the type radio group with its three
 * buttons, the two inputs, the two text links and the login button) from the source view, each by
 * id and class, and nulls all of them on unbind. Construction fails if any id is absent or of the
 * wrong class.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
    target.govRB = Utils.findRequiredViewAsType(source, R.id.govRB, "field 'govRB'", RadioButton.class);
    target.perRB = Utils.findRequiredViewAsType(source, R.id.perRB, "field 'perRB'", RadioButton.class);
    target.entRB = Utils.findRequiredViewAsType(source, R.id.entRB, "field 'entRB'", RadioButton.class);
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
    target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwdET, "field 'pwdET'", EditText.class);
    target.forgetPwdTV = Utils.findRequiredViewAsType(source, R.id.forgetPwdTV, "field 'forgetPwdTV'", TextView.class);
    target.registerTV = Utils.findRequiredViewAsType(source, R.id.registerTV, "field 'registerTV'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // activity alive.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rgType = null;
    target.govRB = null;
    target.perRB = null;
    target.entRB = null;
    target.userNameET = null;
    target.pwdET = null;
    target.forgetPwdTV = null;
    target.registerTV = null;
    target.loginBtn = null;
  }
}
