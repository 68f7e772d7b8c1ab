/*
 * Connects the eleven @BindView fields of ModifyPwdActivity, which are the title bar views, the
 * three password fields and the main layout, to views found under a given root view. The
 * constructor resolves every id through Utils, which throws an error naming the field when a view
 * is missing or of the wrong type, so a layout without any of these ids fails right here instead
 * of later in onClick. unbind clears the same fields and may run only once.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value tells unbind that it has already run.
   */
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    // The three password fields read by onClick; each must be an EditText or the lookup throws.
    target.etInitPwd = Utils.findRequiredViewAsType(source, R.id.etInitPwd, "field 'etInitPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etEnsurePwd = Utils.findRequiredViewAsType(source, R.id.etEnsurePwd, "field 'etEnsurePwd'", EditText.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the bindings count as released
    // even though the activity itself lives on.
    this.target = null;

    // After this point any use of these fields, such as an onClick arriving late, would hit null
    // references.
    target.statusBarView = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.rlOperate = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.etInitPwd = null;
    target.etNewPwd = null;
    target.etEnsurePwd = null;
    target.mainLayout = null;
  }
}
