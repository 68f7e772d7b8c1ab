/*
 * Fills the seven view fields of TaskCommentFragment from a view tree and clears them on unbind.
 * No listeners are attached, so unbind only nulls fields. unbind works once: it drops the target
 * first and throws if called again.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class TaskCommentFragment_ViewBinding implements Unbinder {
  private TaskCommentFragment target;

  /**
   * The source must be a root containing all seven ids with the expected view classes. A missing
   * id or a view of the wrong class makes the lookup throw rather than leave a field null.
   */
  @UiThread
  public TaskCommentFragment_ViewBinding(TaskCommentFragment target, View source) {
    this.target = target;

    target.ivSatisfied = Utils.findRequiredViewAsType(source, R.id.ivSatisfied, "field 'ivSatisfied'", ImageView.class);
    target.tvSatisfied = Utils.findRequiredViewAsType(source, R.id.tvSatisfied, "field 'tvSatisfied'", TextView.class);
    target.ivBasicallySatisfied = Utils.findRequiredViewAsType(source, R.id.ivBasicallySatisfied, "field 'ivBasicallySatisfied'", ImageView.class);
    target.tvBasicallySatisfied = Utils.findRequiredViewAsType(source, R.id.tvBasicallySatisfied, "field 'tvBasicallySatisfied'", TextView.class);
    target.ivDissatisfied = Utils.findRequiredViewAsType(source, R.id.ivDissatisfied, "field 'ivDissatisfied'", ImageView.class);
    target.tvDissatisfied = Utils.findRequiredViewAsType(source, R.id.tvDissatisfied, "field 'tvDissatisfied'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSatisfied = null;
    target.tvSatisfied = null;
    target.ivBasicallySatisfied = null;
    target.tvBasicallySatisfied = null;
    target.ivDissatisfied = null;
    target.tvDissatisfied = null;
    target.tvContent = null;
  }
}
