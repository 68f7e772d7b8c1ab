/*
 * Butter Knife binding for ProjectContrastActivity. The constructor finds each bound view by id in
 * the given root and casts it, failing on a missing view or wrong type. unbind nulls those fields
 * and may be called only once.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class ProjectContrastActivity_ViewBinding implements Unbinder {
  private ProjectContrastActivity target;

  @UiThread
  public ProjectContrastActivity_ViewBinding(ProjectContrastActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectContrastActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlOperate = null;
    target.ivOperate = null;
    target.recyclerView = null;
  }
}
