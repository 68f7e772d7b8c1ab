/*
 * Connects a NoticeIssuedActivity to views inside an inflated source view and later releases them.
 * The constructor keeps the activity as target and fills seven of its fields by looking up each id
 * and casting to the declared class. unbind clears the target first and then nulls the same seven
 * fields. Binding must finish before the activity reads those fields, and unbind can run only
 * once.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class NoticeIssuedActivity_ViewBinding implements Unbinder {
  private NoticeIssuedActivity target;

  @UiThread
  public NoticeIssuedActivity_ViewBinding(NoticeIssuedActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is missing or the
    // view has another class, so later fields stay unset.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeIssuedActivity target = this.target;
    // A second unbind finds the target already cleared and stops here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.gvPhoto = null;
    target.tvType = null;
  }
}
