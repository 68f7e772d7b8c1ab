/*
 * Fills the search screen's back area, title, query field, search button and result list from a
 * source view, and unbind releases them. Each field is found by id and cast to its declared class.
 * unbind clears the target first, so a repeated call throws instead of nulling the fields again.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class SearchShareFileActivity_ViewBinding implements Unbinder {
  private SearchShareFileActivity target;

  @UiThread
  public SearchShareFileActivity_ViewBinding(SearchShareFileActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in its message.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtCondition = Utils.findRequiredViewAsType(source, R.id.edtCondition, "field 'edtCondition'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShareFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.edtCondition = null;
    target.tvSearch = null;
    target.listview = null;
  }
}
