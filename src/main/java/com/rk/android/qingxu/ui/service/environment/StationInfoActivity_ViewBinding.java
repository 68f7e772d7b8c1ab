/*
 * Connects a StationInfoActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the activity's matching field and, for eight views,
 * routes clicks through debouncing listeners to the activity's onViewClicked. unbind undoes all of
 * this: it clears the activity's view fields, removes the eight listeners and drops its own
 * references. It may run only once per binding, so the constructor must come first and unbind
 * last.
 */
package com.rk.android.qingxu.ui.service.environment;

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

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollView;

public class StationInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is also how a second unbind is
   * detected.
   */
  private StationInfoActivity target;

  /**
   * The click-bound views are also kept here so that unbind can take their listeners off even when
   * the activity has no field for them.
   */
  private View rlBackView;

  private View rlOperateView;

  private View rlCompareView;

  private View lyWhjView;

  private View ivVideoView;

  private View lvAqiRankView;

  private View lvPM25RankView;

  private View lvPM10RankView;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source.
   */
  @UiThread
  public StationInfoActivity_ViewBinding(final StationInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent, and the description string
    // names the field and method in that error; castView fails likewise if the view is not of the
    // expected type.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each click is forwarded to onViewClicked with the clicked view, so the activity tells the
    // views apart by id. The debouncing base drops further clicks that arrive before the first one
    // has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and type-checked in one step and only stored in
    // the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // These status bar placeholders are bound as plain View, so any view type is accepted for
    // them.
    target.statusBarView1 = Utils.findRequiredView(source, R.id.statusBarView1, "field 'statusBarView1'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.ivOperate, "field 'ivOperate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlOperate, "field 'rlOperate' and method 'onViewClicked'");
    target.rlOperate = Utils.castView(view, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    rlOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompare, "field 'rlCompare' and method 'onViewClicked'");
    target.rlCompare = Utils.castView(view, R.id.rlCompare, "field 'rlCompare'", RelativeLayout.class);
    rlCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOtherValue = Utils.findRequiredViewAsType(source, R.id.llOtherValue, "field 'llOtherValue'", LinearLayout.class);
    target.hsOtherValue = Utils.findRequiredViewAsType(source, R.id.hsOtherValue, "field 'hsOtherValue'", HorizontalScrollView.class);
    target.llParam = Utils.findRequiredViewAsType(source, R.id.llParam, "field 'llParam'", LinearLayout.class);
    target.llValueLine = Utils.findRequiredViewAsType(source, R.id.llValueLine, "field 'llValueLine'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.llParamLayout = Utils.findRequiredViewAsType(source, R.id.llParamLayout, "field 'llParamLayout'", LinearLayout.class);
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    target.tvAqiDes = Utils.findRequiredViewAsType(source, R.id.tvAqiDes, "field 'tvAqiDes'", TextView.class);
    // Both pie charts use the app's own PieChart type, so the layout must declare that class for
    // these ids or the cast check fails.
    target.levelPieChart = Utils.findRequiredViewAsType(source, R.id.levelPieChart, "field 'levelPieChart'", PieChart.class);
    target.tvChartTime1 = Utils.findRequiredViewAsType(source, R.id.tvChartTime1, "field 'tvChartTime1'", TextView.class);
    target.rlLevelChart = Utils.findRequiredViewAsType(source, R.id.rlLevelChart, "field 'rlLevelChart'", RelativeLayout.class);
    target.llLevelChart = Utils.findRequiredViewAsType(source, R.id.llLevelChart, "field 'llLevelChart'", LinearLayout.class);
    target.wrwPieChart = Utils.findRequiredViewAsType(source, R.id.wrwPieChart, "field 'wrwPieChart'", PieChart.class);
    target.tvChartTime2 = Utils.findRequiredViewAsType(source, R.id.tvChartTime2, "field 'tvChartTime2'", TextView.class);
    target.rlWrw = Utils.findRequiredViewAsType(source, R.id.rlWrw, "field 'rlWrw'", RelativeLayout.class);
    target.llWrw = Utils.findRequiredViewAsType(source, R.id.llWrw, "field 'llWrw'", LinearLayout.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tvPaiming, "field 'tvPaiming'", TextView.class);
    target.tvIndexRank = Utils.findRequiredViewAsType(source, R.id.tvIndexRank, "field 'tvIndexRank'", TextView.class);
    target.tvAqiRank = Utils.findRequiredViewAsType(source, R.id.tvAqiRank, "field 'tvAqiRank'", TextView.class);
    target.tvPM25Rank = Utils.findRequiredViewAsType(source, R.id.tvPM25Rank, "field 'tvPM25Rank'", TextView.class);
    // R.id.lyWhj and R.id.ly_whj are distinct ids. lyWhj is stored without a listener, while
    // ly_whj further down is both stored and click-bound.
    target.lyWhj = Utils.findRequiredViewAsType(source, R.id.lyWhj, "field 'lyWhj'", LinearLayout.class);
    target.pbWhj = Utils.findRequiredViewAsType(source, R.id.pbWhj, "field 'pbWhj'", ProgressBar.class);
    target.rlWhjProgress = Utils.findRequiredViewAsType(source, R.id.rlWhjProgress, "field 'rlWhjProgress'", RelativeLayout.class);
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pbLevel, "field 'pbLevel'", ProgressBar.class);
    target.rlLevelProgress = Utils.findRequiredViewAsType(source, R.id.rlLevelProgress, "field 'rlLevelProgress'", RelativeLayout.class);
    target.pbWrw = Utils.findRequiredViewAsType(source, R.id.pbWrw, "field 'pbWrw'", ProgressBar.class);
    target.rlWrwProgress = Utils.findRequiredViewAsType(source, R.id.rlWrwProgress, "field 'rlWrwProgress'", RelativeLayout.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.pbRank = Utils.findRequiredViewAsType(source, R.id.pbRank, "field 'pbRank'", ProgressBar.class);
    target.rlRankProgress = Utils.findRequiredViewAsType(source, R.id.rlRankProgress, "field 'rlRankProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_whj, "field 'ly_whj' and method 'onViewClicked'");
    target.ly_whj = Utils.castView(view, R.id.ly_whj, "field 'ly_whj'", LinearLayout.class);
    lyWhjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout and the observable scroll view are only stored here; any listeners on
    // them are set by the activity itself.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three rank views have no field in the activity. Only their click listener is set, and
    // the view is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.lvAqiRank, "method 'onViewClicked'");
    lvAqiRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvPM25Rank, "method 'onViewClicked'");
    lvPM25RankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvPM10Rank, "method 'onViewClicked'");
    lvPM10RankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the rest runs, so a second call
    // hits the null check and throws instead of clearing twice.
    StationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds these views
    // once the binding is released.
    target.rlBack = null;
    target.tvTitle = null;
    target.statusBarView1 = null;
    target.tvTime = null;
    target.ivOperate = null;
    target.rlOperate = null;
    target.rlCompare = null;
    target.llOtherValue = null;
    target.hsOtherValue = null;
    target.llParam = null;
    target.llValueLine = null;
    target.scrollView = null;
    target.llParamLayout = null;
    target.tvAqi = null;
    target.tvAqiDes = null;
    target.levelPieChart = null;
    target.tvChartTime1 = null;
    target.rlLevelChart = null;
    target.llLevelChart = null;
    target.wrwPieChart = null;
    target.tvChartTime2 = null;
    target.rlWrw = null;
    target.llWrw = null;
    target.tvPaiming = null;
    target.tvIndexRank = null;
    target.tvAqiRank = null;
    target.tvPM25Rank = null;
    target.lyWhj = null;
    target.pbWhj = null;
    target.rlWhjProgress = null;
    target.pbLevel = null;
    target.rlLevelProgress = null;
    target.pbWrw = null;
    target.rlWrwProgress = null;
    target.llRank = null;
    target.pbRank = null;
    target.rlRankProgress = null;
    target.ly_whj = null;
    target.refreshlayout = null;
    target.scroll = null;
    target.rlTitle = null;
    target.statusBarView = null;
    target.ivVideo = null;

    // Each stored view loses its listener, which held the activity through the inner class, and is
    // then dropped from this binding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlOperateView.setOnClickListener(null);
    rlOperateView = null;
    rlCompareView.setOnClickListener(null);
    rlCompareView = null;
    lyWhjView.setOnClickListener(null);
    lyWhjView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    // The rank views are handled the same way although the activity never had fields for them.
    lvAqiRankView.setOnClickListener(null);
    lvAqiRankView = null;
    lvPM25RankView.setOnClickListener(null);
    lvPM25RankView = null;
    lvPM10RankView.setOnClickListener(null);
    lvPM10RankView = null;
  }
}
