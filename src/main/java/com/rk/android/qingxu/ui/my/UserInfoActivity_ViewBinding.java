/*
 * Binds UserInfoActivity's eleven annotated view fields to views found by id under the given
 * source view, and nulls them again on unbind. The constructor either fills every field or fails.
 * unbind can run only once, after which the activity's view fields are null and must not be used.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class fails with the quoted
    // field name, so all eleven views must exist in the activity's layout.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSfCard = Utils.findRequiredViewAsType(source, R.id.tvSfCard, "field 'tvSfCard'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvWeiXin = Utils.findRequiredViewAsType(source, R.id.tvWeiXin, "field 'tvWeiXin'", TextView.class);
    target.tvNativePlace = Utils.findRequiredViewAsType(source, R.id.tvNativePlace, "field 'tvNativePlace'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind a second time throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so the binder holds no
    // activity once unbind returns.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSfCard = null;
    target.tvNation = null;
    target.tvEmail = null;
    target.tvQQ = null;
    target.tvWeiXin = null;
    target.tvNativePlace = null;
    target.tvPlace = null;
  }
}
