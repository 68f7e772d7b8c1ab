/*
 * Binds the seven view fields of a NotepadDetailsActivity to views found by id under a source
 * view, and sets them back to null on unbind. The constructor does all lookups at once. unbind
 * works a single time: it drops its own target reference first, so a second call throws
 * IllegalStateException and does not touch the activity.
 */
package com.rk.android.qingxu.ui.service.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class NotepadDetailsActivity_ViewBinding implements Unbinder {
  private NotepadDetailsActivity target;

  @UiThread
  public NotepadDetailsActivity_ViewBinding(NotepadDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is missing from the
    // source view or the view is not of the given type.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.rlOperateTxt = Utils.findRequiredViewAsType(source, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotepadDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the null check above.
    this.target = null;

    target.linear = null;
    target.tvOperate = null;
    target.rlOperateTxt = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
