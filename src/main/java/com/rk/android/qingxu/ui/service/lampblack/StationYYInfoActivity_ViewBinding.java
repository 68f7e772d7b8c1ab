/*
 * Binds the views of a StationYYInfoActivity layout to the activity's fields, wires four clickable
 * views to its single onViewClicked method, and undoes both in unbind. The constructor looks up
 * each id inside source and casts the view to the field's declared type. Butter Knife's Utils
 * throws if an id is missing or the view has the wrong type, so the layout must contain every id
 * listed here. The four click views are also kept in private fields so that unbind can detach
 * their listeners later. unbind may run once per instance, after the constructor, which is marked
 * for the UI thread.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollView;

public class StationYYInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private StationYYInfoActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can clear those listeners. Three of them
   * are also stored on target; lyWhjClickView is not.
   */
  private View llRankClickView;
  private View rlBackClickView;
  private View rlOperateClickView;
  private View lyWhjClickView;

  @UiThread
  public StationYYInfoActivity_ViewBinding(StationYYInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is fetched once, cast for
    // the field, kept in a click-view field, and then given the listener.
    View view;
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.statusBarView1 = Utils.findRequiredView(source, R.id.statusBarView1, "field 'statusBarView1'");
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    target.tvAqiDes = Utils.findRequiredViewAsType(source, R.id.tvAqiDes, "field 'tvAqiDes'", TextView.class);
    target.llOtherValue = Utils.findRequiredViewAsType(source, R.id.llOtherValue, "field 'llOtherValue'", LinearLayout.class);
    target.hsOtherValue = Utils.findRequiredViewAsType(source, R.id.hsOtherValue, "field 'hsOtherValue'", HorizontalScrollView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tvPaiming, "field 'tvPaiming'", TextView.class);
    target.tvYYRank = Utils.findRequiredViewAsType(source, R.id.tvYYRank, "field 'tvYYRank'", TextView.class);
    // The description names both the field and the method, so an error from a missing id points at
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.llRank, "field 'llRank' and method 'onViewClicked'");
    target.llRank = Utils.castView(view, R.id.llRank, "field 'llRank'", LinearLayout.class);
    llRankClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeated clicks until the main thread
    // re-enables it, so a quick double tap produces a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself. All four click views use this same handler, so any
        // branching between them has to happen on v.
        target.onViewClicked(v);
      }
    });
    target.pbRank = Utils.findRequiredViewAsType(source, R.id.pbRank, "field 'pbRank'", ProgressBar.class);
    target.rlRankProgress = Utils.findRequiredViewAsType(source, R.id.rlRankProgress, "field 'rlRankProgress'", RelativeLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.llParam = Utils.findRequiredViewAsType(source, R.id.llParam, "field 'llParam'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llValueLine = Utils.findRequiredViewAsType(source, R.id.llValueLine, "field 'llValueLine'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.lyWhj = Utils.findRequiredViewAsType(source, R.id.lyWhj, "field 'lyWhj'", LinearLayout.class);
    target.pbWhj = Utils.findRequiredViewAsType(source, R.id.pbWhj, "field 'pbWhj'", ProgressBar.class);
    target.rlWhjProgress = Utils.findRequiredViewAsType(source, R.id.rlWhjProgress, "field 'rlWhjProgress'", RelativeLayout.class);
    target.llParamLayout = Utils.findRequiredViewAsType(source, R.id.llParamLayout, "field 'llParamLayout'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivCompare = Utils.findRequiredViewAsType(source, R.id.ivCompare, "field 'ivCompare'", ImageView.class);
    target.rlCompare = Utils.findRequiredViewAsType(source, R.id.rlCompare, "field 'rlCompare'", RelativeLayout.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlOperate, "field 'rlOperate' and method 'onViewClicked'");
    target.rlOperate = Utils.castView(view, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    rlOperateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyRightTitle = Utils.findRequiredViewAsType(source, R.id.lyRightTitle, "field 'lyRightTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    // Only a listener is attached here. The view comes from R.id.ly_whj, a different id from
    // R.id.lyWhj used for target.lyWhj above, and it gets no field on target.
    view = Utils.findRequiredView(source, R.id.ly_whj, "method 'onViewClicked'");
    lyWhjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below can still reach the
    // activity.
    StationYYInfoActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity's views be collected after unbind. The
    // activity must not read these fields afterwards.
    target.animationView = null;
    target.statusBarView1 = null;
    target.tvAqi = null;
    target.tvAqiDes = null;
    target.llOtherValue = null;
    target.hsOtherValue = null;
    target.tvPaiming = null;
    target.tvYYRank = null;
    target.llRank = null;
    target.pbRank = null;
    target.rlRankProgress = null;
    target.tvTypeName = null;
    target.llParam = null;
    target.line = null;
    target.llValueLine = null;
    target.scrollView = null;
    target.lyWhj = null;
    target.pbWhj = null;
    target.rlWhjProgress = null;
    target.llParamLayout = null;
    target.scroll = null;
    target.refreshlayout = null;
    target.statusBarView = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivCompare = null;
    target.rlCompare = null;
    target.ivOperate = null;
    target.rlOperate = null;
    target.lyRightTitle = null;
    target.rlTitle = null;
    target.mainLayout = null;

    // Each listener is removed before the stored view is dropped. Every anonymous listener
    // captures target, so a view that still held one would keep the activity reachable.
    llRankClickView.setOnClickListener(null);
    llRankClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlOperateClickView.setOnClickListener(null);
    rlOperateClickView = null;
    lyWhjClickView.setOnClickListener(null);
    lyWhjClickView = null;
  }
}
