/*
 * Connects the about page's view fields to the views with matching ids inside a given root view,
 * and clears them again on unbind. The constructor fills all twelve annotated fields of
 * AboutActivity, and unbind nulls the same twelve. The target reference is the only state this
 * class keeps.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

/**
 * 描述: 关于我们
 *
 */

public class AboutActivity_ViewBinding implements Unbinder {

  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is missing from source. A
    // layout that lacks any of these views therefore stops binding at once instead of leaving a
    // null field.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // The AsType form also checks the found view against the given class, so an id attached to a
    // different widget type fails here rather than at first use.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.ivEqcode = Utils.findRequiredViewAsType(source, R.id.ivEqcode, "field 'ivEqcode'", ImageView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.llCheckUpdate, "field 'llCheckUpdate'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The target is cleared before the fields, so a second call finds it null and throws; each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still referenced.
    target.statusBarView = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.ivEqcode = null;
    target.rlOperate = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.tvVersionName = null;
    target.llVersion = null;
    target.llCheckUpdate = null;
    target.mainLayout = null;
  }
}
