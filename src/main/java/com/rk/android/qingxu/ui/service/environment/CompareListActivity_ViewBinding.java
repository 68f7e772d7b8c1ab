/*
 * Assigns CompareListActivity's fields from the given root view by resource ID, and wires
 * rlOperate and btnCompare to click listener objects built from this binding and the target. The
 * fields stay null until the constructor runs and are set back to null by unbind, which also
 * detaches both listeners. A second unbind throws because target has already been cleared.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

/**
 * One instance serves one activity; the activity is held in target until unbind.
 */
public class CompareListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, which is how a repeated unbind is detected.
   */
  private CompareListActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the matching
   * activity fields are cleared.
   */
  private View rlOperateView;

  private View btnCompareView;

  /**
   * Butter Knife's findRequiredViewAsType throws when an ID is missing from the layout or the view
   * has another type; the quoted text names the field in that error.
   */
  @UiThread
  public CompareListActivity_ViewBinding(final CompareListActivity target, View source) {
    this.target = target;

    View view;
    // 标题栏
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // 站点基本信息
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvWrw = Utils.findRequiredViewAsType(source, R.id.tvWrw, "field 'tvWrw'", TextView.class);
    // pm2.5
    target.tvPM25 = Utils.findRequiredViewAsType(source, R.id.tvPM25, "field 'tvPM25'", TextView.class);
    target.tvPM25Str = Utils.findRequiredViewAsType(source, R.id.tvPM25Str, "field 'tvPM25Str'", TextView.class);
    // pm10
    target.tvPM10Str = Utils.findRequiredViewAsType(source, R.id.tvPM10Str, "field 'tvPM10Str'", TextView.class);
    target.tvPM10 = Utils.findRequiredViewAsType(source, R.id.tvPM10, "field 'tvPM10'", TextView.class);
    // SO2
    target.tvSO2 = Utils.findRequiredViewAsType(source, R.id.tvSO2, "field 'tvSO2'", TextView.class);
    target.rlSo2 = Utils.findRequiredViewAsType(source, R.id.rl_so2, "field 'rlSo2'", RelativeLayout.class);
    // NO2
    target.tvNO2Str = Utils.findRequiredViewAsType(source, R.id.tvNO2Str, "field 'tvNO2Str'", TextView.class);
    target.tvNO2 = Utils.findRequiredViewAsType(source, R.id.tvNO2, "field 'tvNO2'", TextView.class);
    // O3
    target.tvO3Str=Utils.findRequiredViewAsType(source, R.id.tvO3Str, "field 'tvO3Str'", TextView.class);
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tvO3, "field 'tvO3'", TextView.class);
    // CO
    target.tvCO = Utils.findRequiredViewAsType(source, R.id.tvCO, "field 'tvCO'", TextView.class);
    target.rlCo = Utils.findRequiredViewAsType(source, R.id.rl_co, "field 'rlCo'", RelativeLayout.class);


    target.itemLeft = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'itemLeft'", LinearLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", LinearLayout.class);
    // 对比列表
    target.tvNearbyTitle = Utils.findRequiredViewAsType(source, R.id.tvNearbyTitle, "field 'tvNearbyTitle'", TextView.class);
    target.lvCompare = Utils.findRequiredViewAsType(source, R.id.lvCompare, "field 'lvCompare'", MyListView.class);
    // The status bar spacers are looked up as plain View, so no cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.statusBarView2 = Utils.findRequiredView(source, R.id.statusBarView2, "field 'statusBarView2'");
    target.menuProgress = Utils.findRequiredViewAsType(source, R.id.menuProgress, "field 'menuProgress'", ProgressBar.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvTitleCondation = Utils.findRequiredViewAsType(source, R.id.tvTitleCondation, "field 'tvTitleCondation'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    // rlOperate is found as a raw view first, so the same object can be cast into the field, kept
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.rlOperate, "field 'rlOperate' and method 'onViewClicked'");
    target.rlOperate = Utils.castView(view, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    rlOperateView = view;
    view.setOnClickListener(new CompareListBindingClickListener(this, target));
    // btnCompare follows the same steps as rlOperate, with a separate listener class.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onViewClicked'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    btnCompareView = view;
    view.setOnClickListener(new CompareListBindingSecondClickListener(this, target));
    target.gvDsCondations = Utils.findRequiredViewAsType(source, R.id.gvDsCondations, "field 'gvDsCondations'", NoScrollGridView.class);
    target.tvSO2Str= Utils.findRequiredViewAsType(source, R.id.tvSO2Str, "field 'tvSO2Str'", TextView.class);
    target.tvCOStr= Utils.findRequiredViewAsType(source, R.id.tvCOStr, "field 'tvCOStr'", TextView.class);

    target.rlPM25 =Utils.findRequiredViewAsType(source, R.id.rlPM25, "field 'rlPM25'", RelativeLayout.class);
    target.rlPM10 =Utils.findRequiredViewAsType(source, R.id.rlPM10, "field 'rlPM10'", RelativeLayout.class);
    target.rlNO2 =Utils.findRequiredViewAsType(source, R.id.rlNO2, "field 'rlNO2'", RelativeLayout.class);
    target.rlO3 =Utils.findRequiredViewAsType(source, R.id.rlO3, "field 'rlO3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before the view fields are, so any later
    // unbind fails on the check.
    CompareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivLevel = null;
    target.ivType = null;
    target.tvName = null;
    target.tvAqi = null;
    target.tvLevel = null;
    target.tvWrw = null;
    target.tvPM25 = null;
    target.tvPM25Str= null;

    target.tvPM10Str= null;
    target.tvPM10= null;

    target.tvSO2= null;
    target.rlSo2= null;

    target.tvNO2Str= null;
    target.tvNO2= null;

    target.tvO3Str= null;
    target.tvO3= null;

    target.tvCO= null;
    target.rlCo= null;

    target.itemLeft = null;
    target.ivSelected = null;
    target.lyItem = null;
    target.tvNearbyTitle = null;
    target.lvCompare = null;
    target.statusBarView = null;
    target.statusBarView2 = null;
    target.menuProgress = null;
    target.rlMenu = null;
    target.drawerLayout = null;
    target.tvTitleCondation = null;
    target.ivOperate = null;
    target.rlOperate = null;
    target.btnCompare = null;
    target.gvDsCondations = null;
    target.tvSO2Str=null;
    target.tvCOStr=null;

    target.rlPM25 =null;
    target.rlPM10 =null;
    target.rlNO2 =null;
    target.rlO3 =null;

    // The listeners are removed through the saved views, because target.rlOperate and
    // target.btnCompare are already null at this point.
    rlOperateView.setOnClickListener(null);
    rlOperateView = null;
    btnCompareView.setOnClickListener(null);
    btnCompareView = null;
  }
}
