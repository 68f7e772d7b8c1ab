/*
 * Connects ForgetPwdActivity to its layout. The constructor finds the back area, the title and the
 * three input fields by id, then routes clicks on btnOperate to operate. unbind clears those
 * fields and the submit listener, and it refuses to run a second time. The rlBack click listener
 * is set by the activity itself, so unbind nulls the field but leaves that listener alone.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and it serves as the flag for cleared bindings.
   */
  private ForgetPwdActivity target;

  /**
   * Only the submit view is kept, because only its listener was added by this binding.
   */
  private View operateView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has an unexpected type, so
    // each of these five views must exist in the layout.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etPwdConfirm, "field 'etPwdConfirm'", EditText.class);
    // The description "method 'operate'" appears in the error thrown when btnOperate is absent.
    view = Utils.findRequiredView(source, R.id.btnOperate, "method 'operate'");
    operateView = view;
    // Debouncing means a quick double tap on submit calls operate once, and so sends one user
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A repeated unbind fails here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etPwdConfirm = null;

    // Removes the submit listener so that later taps cannot call operate on the activity.
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
