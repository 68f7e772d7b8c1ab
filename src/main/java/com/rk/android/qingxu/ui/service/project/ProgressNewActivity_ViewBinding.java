/*
 * Butter Knife binding for ProgressNewActivity. The constructor looks up each bound field's view
 * by id in the given root and casts it to the field's type, and it fails if a view is missing or
 * of another type. unbind nulls the same fields and may run only once.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class ProgressNewActivity_ViewBinding implements Unbinder {
  private ProgressNewActivity target;

  @UiThread
  public ProgressNewActivity_ViewBinding(ProgressNewActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when the required view is missing.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.edtNextWeek = Utils.findRequiredViewAsType(source, R.id.edtNextWeek, "field 'edtNextWeek'", EditText.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
    target.tvStartStatus = Utils.findRequiredViewAsType(source, R.id.tvStartStatus, "field 'tvStartStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressNewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.etContent = null;
    target.edtNextWeek = null;
    target.rlSubmit = null;
    target.gvPhoto = null;
    target.tvStartStatus = null;
  }
}
