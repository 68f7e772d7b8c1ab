/*
 * Connects an EseyyDetailActivity to the views in its inflated layout. The constructor looks up
 * sixteen views by resource ID under source and stores each one in the matching field of the
 * activity. unbind later clears those same fields. Every lookup is required, so a layout that
 * lacks any of these IDs, or holds one of a different type, fails in the constructor with an error
 * naming the field. The binding keeps target only until unbind, which may run once after the
 * constructor.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;

public class EseyyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private EseyyDetailActivity target;

  @UiThread
  public EseyyDetailActivity_ViewBinding(EseyyDetailActivity target, View source) {
    this.target = target;

    // Each call searches source for the ID, casts the view to the given class and throws if the
    // view is absent. The quoted text only labels the field in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCymc = Utils.findRequiredViewAsType(source, R.id.tvCymc, "field 'tvCymc'", TextView.class);
    target.tvZrdw = Utils.findRequiredViewAsType(source, R.id.tvZrdw, "field 'tvZrdw'", TextView.class);
    target.tvBbdw = Utils.findRequiredViewAsType(source, R.id.tvBbdw, "field 'tvBbdw'", TextView.class);
    target.tvBbld = Utils.findRequiredViewAsType(source, R.id.tvBbld, "field 'tvBbld'", TextView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
    target.ivProcedureList = Utils.findRequiredViewAsType(source, R.id.ivProcedureList, "field 'ivProcedureList'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The pager is cast to ViewPagerFreeScroll, so the layout must use that class rather than a
    // plain ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFreeScroll.class);
    target.ivRl = Utils.findRequiredViewAsType(source, R.id.ivRl, "field 'ivRl'", ImageView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tvReportTime, "field 'tvReportTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and then nulls the field first, so a repeated call hits the null check and throws
    // instead of clearing twice.
    EseyyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be garbage-collected with the layout even if
    // the activity object stays alive.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlOperate = null;
    target.ivOperate = null;
    target.tvName = null;
    target.tvCymc = null;
    target.tvZrdw = null;
    target.tvBbdw = null;
    target.tvBbld = null;
    target.ivDetail = null;
    target.ivProcedureList = null;
    target.tablayout = null;
    target.viewpager = null;
    target.ivRl = null;
    target.tvReportName = null;
    target.tvReportTime = null;
  }
}
