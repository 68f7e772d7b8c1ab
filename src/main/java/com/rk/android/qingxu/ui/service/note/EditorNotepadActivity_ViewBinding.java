/*
 * Fills each @BindView field of EditorNotepadActivity from the root view and clears them on
 * unbind, the same way as the other binding classes here. This includes rel, which the share popup
 * is anchored to, and tvTime, which shows the note's creation time. A missing or wrongly typed id
 * fails as soon as binding runs, with the quoted field name in the error.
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

public class EditorNotepadActivity_ViewBinding implements Unbinder {
  private EditorNotepadActivity target;

  @UiThread
  public EditorNotepadActivity_ViewBinding(EditorNotepadActivity target, View source) {
    // The target is kept so that unbind can null the same eight fields later.
    this.target = target;

    // Binding rel here means a missing anchor id fails when the screen opens, not the first time
    // the user taps share.
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorNotepadActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.edtContent = null;
    target.btnSubmit = null;
  }
}
