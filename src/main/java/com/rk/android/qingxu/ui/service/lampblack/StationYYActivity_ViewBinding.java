/*
 * Binds the views of the layout given as source onto the fields of a StationYYActivity, and clears
 * them again later. The constructor looks up each id in source and stores the view in the matching
 * field of target. unbind nulls those same fields and drops the target reference. The constructor
 * must run before unbind, and unbind may run only once per instance.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableListView;

public class StationYYActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared, which unbind checks before doing anything.
   */
  private StationYYActivity target;

  @UiThread
  public StationYYActivity_ViewBinding(StationYYActivity target, View source) {
    this.target = target;

    // Every lookup here is required: if an id is absent from source, or the view is not of the
    // requested class, ButterKnife's Utils throws an IllegalStateException naming the quoted
    // field, so a layout mismatch fails at bind time instead of as a later null.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ObservableListView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.menuProgress = Utils.findRequiredViewAsType(source, R.id.menuProgress, "field 'menuProgress'", ProgressBar.class);
    target.conditionList = Utils.findRequiredViewAsType(source, R.id.conditionList, "field 'conditionList'", ListView.class);
    target.tvConditionReset = Utils.findRequiredViewAsType(source, R.id.tvConditionReset, "field 'tvConditionReset'", TextView.class);
    target.tvConditionSure = Utils.findRequiredViewAsType(source, R.id.tvConditionSure, "field 'tvConditionSure'", TextView.class);
    // statusBarView1 and statusBarView2 use the untyped lookup and are stored as plain View, so
    // any view class is accepted for these ids.
    target.statusBarView2 = Utils.findRequiredView(source, R.id.statusBarView2, "field 'statusBarView2'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.statusBarView1 = Utils.findRequiredView(source, R.id.statusBarView1, "field 'statusBarView1'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlShowMenu = Utils.findRequiredViewAsType(source, R.id.rlShowMenu, "field 'rlShowMenu'", RelativeLayout.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.llChengQu = Utils.findRequiredViewAsType(source, R.id.llChengQu, "field 'llChengQu'", LinearLayout.class);
    target.tvChengQu = Utils.findRequiredViewAsType(source, R.id.tvChengQu, "field 'tvChengQu'", TextView.class);
    target.lyShuju = Utils.findRequiredViewAsType(source, R.id.lyShuju, "field 'lyShuju'", LinearLayout.class);
    target.tvShuJu = Utils.findRequiredViewAsType(source, R.id.tvShuJu, "field 'tvShuJu'", TextView.class);
    target.tvShunXu = Utils.findRequiredViewAsType(source, R.id.tvShunXu, "field 'tvShunXu'", TextView.class);
    target.tvWuRanWu = Utils.findRequiredViewAsType(source, R.id.tvWuRanWu, "field 'tvWuRanWu'", TextView.class);
    target.lyGuiMo = Utils.findRequiredViewAsType(source, R.id.lyGuiMo, "field 'lyGuiMo'", LinearLayout.class);
    target.tvGuiMoName = Utils.findRequiredViewAsType(source, R.id.tvGuiMoName, "field 'tvGuiMoName'", TextView.class);
    target.tvGuiMo = Utils.findRequiredViewAsType(source, R.id.tvGuiMo, "field 'tvGuiMo'", TextView.class);
    target.tvTypeCq = Utils.findRequiredViewAsType(source, R.id.tvTypeCq, "field 'tvTypeCq'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvWuRanWuDes = Utils.findRequiredViewAsType(source, R.id.tvWuRanWuDes, "field 'tvWuRanWuDes'", TextView.class);
    target.tvFirstCondation1 = Utils.findRequiredViewAsType(source, R.id.tvFirstCondation1, "field 'tvFirstCondation1'", TextView.class);
    // The support-library SwipeRefreshLayout is requested here, so the layout must declare that
    // class for this id.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared first; a second call then finds null
    // and throws instead of clearing twice.
    StationYYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity stops holding views;
    // a field added to the constructor needs a matching line in this list.
    target.drawerLayout = null;
    target.rlMenu = null;
    target.listView = null;
    target.pbProgress = null;
    target.menuProgress = null;
    target.conditionList = null;
    target.tvConditionReset = null;
    target.tvConditionSure = null;
    target.statusBarView2 = null;
    target.llTop = null;
    target.statusBarView1 = null;
    target.rlTitle = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlShowMenu = null;
    target.lyCondition = null;
    target.llChengQu = null;
    target.tvChengQu = null;
    target.lyShuju = null;
    target.tvShuJu = null;
    target.tvShunXu = null;
    target.tvWuRanWu = null;
    target.lyGuiMo = null;
    target.tvGuiMoName = null;
    target.tvGuiMo = null;
    target.tvTypeCq = null;
    target.tvTypeName = null;
    target.tvWuRanWuDes = null;
    target.tvFirstCondation1 = null;
    target.refreshlayout = null;
    target.lyInfo = null;
  }
}
