/*
 * Fills each @BindView field of NotepadActivity from the root view and sets them back to null on
 * unbind, so the views cannot be reached through the activity after that. findRequiredViewAsType
 * fails if an id is missing or has the wrong view type, and names the field in the error. The same
 * Unbinder pattern is used by the other binding classes in this package.
 */
package com.rk.android.qingxu.ui.service.note;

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

public class NotepadActivity_ViewBinding implements Unbinder {
  private NotepadActivity target;

  @UiThread
  public NotepadActivity_ViewBinding(NotepadActivity target, View source) {
    // The target is kept so that unbind can clear the same seven fields later.
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // etSearch and rlCancel are set here and then looked up again with findViewById in
    // NotepadActivity.initViews.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotepadActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.listview = null;
    target.etSearch = null;
    target.rlCancel = null;
  }
}
