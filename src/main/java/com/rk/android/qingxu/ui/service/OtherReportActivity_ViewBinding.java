/*
 * Fills the nine view fields of an OtherReportActivity from a source view and empties them again.
 * The constructor keeps the activity as target and assigns each field through an id lookup with a
 * checked cast. unbind works on the same field set and clears the target first, so any later
 * unbind call throws. Binding must come before any use of the fields, and after unbind all nine
 * are null.
 */
package com.rk.android.qingxu.ui.service;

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

public class OtherReportActivity_ViewBinding implements Unbinder {
  private OtherReportActivity target;

  @UiThread
  public OtherReportActivity_ViewBinding(OtherReportActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field, and
    // the fields below it are then not assigned.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edtArea, "field 'edtArea'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtWhy = Utils.findRequiredViewAsType(source, R.id.edtWhy, "field 'edtWhy'", EditText.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", ScrollViewForGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.edtPhone = null;
    target.edtArea = null;
    target.edtAddress = null;
    target.edtWhy = null;
    target.gvPhoto = null;
  }
}
