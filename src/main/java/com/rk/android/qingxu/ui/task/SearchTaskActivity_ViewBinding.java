/*
 * Binds SearchTaskActivity's view fields by id from a source view, ButterKnife style, and releases
 * them on unbind. Each required lookup throws an exception naming the field when the id is absent
 * or, for the typed lookups, when the view is of another class. sView and eView are fetched as
 * plain View. unbind sets every field to null so the activity no longer holds the views.
 */
package com.rk.android.qingxu.ui.task;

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
import com.rk.android.qingxu.ui.view.PickerView;

public class SearchTaskActivity_ViewBinding implements Unbinder {
  private SearchTaskActivity target;

  @UiThread
  public SearchTaskActivity_ViewBinding(SearchTaskActivity target, View source) {
    this.target = target;

    // The description string is used only in the error message when the lookup fails.
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
    target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rlComplete, "field 'rlComplete'", RelativeLayout.class);
    target.startLinear = Utils.findRequiredViewAsType(source, R.id.startLinear, "field 'startLinear'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.endLinear = Utils.findRequiredViewAsType(source, R.id.endLinear, "field 'endLinear'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.yearPicker, "field 'yearPicker'", PickerView.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.monthPicker, "field 'monthPicker'", PickerView.class);
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.dayPicker, "field 'dayPicker'", PickerView.class);
    target.sView = Utils.findRequiredView(source, R.id.sView, "field 'sView'");
    target.eView = Utils.findRequiredView(source, R.id.eView, "field 'eView'");
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCancel = null;
    target.rlComplete = null;
    target.startLinear = null;
    target.tvStartTime = null;
    target.endLinear = null;
    target.tvEndTime = null;
    target.edtTitle = null;
    target.yearPicker = null;
    target.monthPicker = null;
    target.dayPicker = null;
    target.sView = null;
    target.eView = null;
    target.ivDel = null;
  }
}
