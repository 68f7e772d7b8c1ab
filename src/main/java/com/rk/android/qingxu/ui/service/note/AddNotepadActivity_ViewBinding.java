/*
 * Fills each @BindView field of AddNotepadActivity by looking up its id under the given root view,
 * and sets those fields back to null on unbind. findRequiredViewAsType fails if an id is missing
 * or the view has a different type, and it uses the quoted field name in that error.
 */
package com.rk.android.qingxu.ui.service.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class AddNotepadActivity_ViewBinding implements Unbinder {
  private AddNotepadActivity target;

  @UiThread
  public AddNotepadActivity_ViewBinding(AddNotepadActivity target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNotepadActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.edtContent = null;
    target.btnSubmit = null;
  }
}
