/*
 * Shows the detail page for one monitoring station passed in the launching intent: its current AQI
 * and readings, a row of selectable parameters with a value strip, pie charts of level and
 * pollutant counts, and links to ranking screens. initData reads the station, picks the ranking
 * type, sizes the chart panels and calls loadStationData, which starts five requests that all
 * report back through handler10. The static helpers take the activity as an argument and apply
 * those results, swapping progress bars for content and rebuilding charts and views. paramList and
 * selectedParamIndex hold the shared selection state, and the title bar fades in as the page
 * scrolls.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.chart.formatter.PercentFormatter;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.environment.view.ParamInfoValueView;
import com.rk.android.qingxu.ui.service.environment.view.ParamView;
import com.rk.android.qingxu.ui.service.environment.view.WindLineView;
import com.rk.android.qingxu.ui.service.environment.view.ZhanDianDetailHolder;
import com.rk.android.qingxu.ui.service.lampblack.DataCondition;
import com.rk.android.qingxu.ui.service.lampblack.FollowStationTask;
import com.rk.android.qingxu.ui.service.lampblack.JcParamOrderComparator;
import com.rk.android.qingxu.ui.service.lampblack.LevelChartRequest;
import com.rk.android.qingxu.ui.service.lampblack.LevelChatValue;
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoYY;
import com.rk.android.qingxu.ui.service.lampblack.StationDetailTask;
import com.rk.android.qingxu.ui.service.lampblack.StationListLoader;
import com.rk.android.qingxu.ui.service.lampblack.StationRankTask2;
import com.rk.android.qingxu.ui.service.lampblack.StationTimeDataTask;
import com.rk.android.qingxu.ui.service.lampblack.StatisticsActivity;
import com.rk.android.qingxu.ui.service.lampblack.UnfollowStationTask;
import com.rk.android.qingxu.ui.service.lampblack.WrwDataTask;
import com.rk.android.qingxu.ui.service.lampblack.WrwValue;
import com.rk.android.qingxu.ui.view.OtherValueView;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollView;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollViewCallbacks;
import com.rk.android.qingxu.ui.view.observablescrollview.ColorUtils;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity behind the station page; it is the pull-to-refresh listener, which reloads without
 * progress bars, and the scroll callback, which fades the title bar.
 */
@SuppressLint("Registered")
public class StationInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks {

    /**
     * Receives the result messages of every request started in loadStationData and of the follow
     * and unfollow tasks; it is created in initData, so no request may start before that runs.
     */
    private Handler handler10;

    @BindView(R.id.levelPieChart)
    PieChart levelPieChart;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.scroll)
    ObservableScrollView scroll; // 背部滑动
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle; // 标题
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    /**
     * Follow toggle; its icon is ivOperate, set from the station's attention flag in
     * updateStationDetail.
     */
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    /**
     * Made visible only for area type 4; area types 1 to 3 hide it, and any other area type leaves
     * it as the layout declares.
     */
    @BindView(R.id.rlCompare)
    RelativeLayout rlCompare;

    @BindView(R.id.llParamLayout)
    LinearLayout llParamLayout;
    /**
     * Holds one ParamView per parameter; selectParam casts every child to ParamView, so no other
     * view type may be added here.
     */
    @BindView(R.id.llParam)
    LinearLayout llParam;
    /**
     * Value strip for the selected parameter, cleared and rebuilt by refreshValueViews.
     */
    @BindView(R.id.llValueLine)
    LinearLayout llValueLine;
    /**
     * Row of per-parameter readings from the station's hour signal list, built in
     * updateStationDetail.
     */
    @BindView(R.id.llOtherValue)
    LinearLayout llOtherValue;

    @BindView(R.id.statusBarView1)
    View statusBarView1; // 状态栏占位 背景透明时占位
    @BindView(R.id.statusBarView)
    View statusBarView; // 状态栏占位 背景不透明时占位

    @BindView(R.id.tvTitle)
    TextView tvTitle; // 标题
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    @BindView(R.id.tvAqi)
    TextView tvAqi; // 当前AQI
    @BindView(R.id.tvAqiDes)
    TextView tvAqiDes; // 当前AQI质量描述
    @BindView(R.id.tvAqiRank)
    TextView tvAqiRank; // 当前AQI排名

    @BindView(R.id.tvIndexRank)
    TextView tvIndexRank; // 当前指标排名
    /**
     * Ranking caption, chosen in initData from the station's area type and type.
     */
    @BindView(R.id.tvPaiming)
    TextView tvPaiming;
    @BindView(R.id.tvPM25Rank)
    TextView tvPM25Rank; // PM25排名

    @BindView(R.id.ly_whj)
    LinearLayout ly_whj;
    @BindView(R.id.lyWhj)
    LinearLayout lyWhj;
    @BindView(R.id.tvChartTime1)
    TextView tvChartTime1;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.rlLevelChart)
    RelativeLayout rlLevelChart;
    @BindView(R.id.llLevelChart)
    LinearLayout llLevelChart;

    /**
     * Each of the four panels has a progress container that is shown while loading and hidden
     * again by the matching show...Content helper.
     */
    @BindView(R.id.rlLevelProgress)
    RelativeLayout rlLevelProgress;
    @BindView(R.id.rlRankProgress)
    RelativeLayout rlRankProgress;
    @BindView(R.id.rlWrwProgress)
    RelativeLayout rlWrwProgress;
    @BindView(R.id.rlWhjProgress)
    RelativeLayout rlWhjProgress;

    @BindView(R.id.pbLevel)
    ProgressBar pbLevel;
    @BindView(R.id.pbRank)
    ProgressBar pbRank;
    @BindView(R.id.pbWrw)
    ProgressBar pbWrw;
    @BindView(R.id.pbWhj)
    ProgressBar pbWhj;

    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    /**
     * Stays hidden until the station has hour signal readings.
     */
    @BindView(R.id.hsOtherValue)
    HorizontalScrollView hsOtherValue;

    @BindView(R.id.rlWrw)
    RelativeLayout rlWrw;
    @BindView(R.id.llWrw)
    LinearLayout llWrw;
    @BindView(R.id.wrwPieChart)
    PieChart wrwPieChart;

    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.tvChartTime2)
    TextView tvChartTime2;

    /**
     * The station being shown; first read from the intent, then replaced by each non-null detail
     * result in updateStationDetail, so clicks and refreshes use the latest copy.
     */
    ZhanDianDetail station;
    /**
     * Station list read by the three rank requests and handed to the rank screen through
     * ZhanDianDetailHolder rather than through the intent.
     */
    ArrayList<ZhanDianDetail> stationList;

    /**
     * Ranking type sent with StationTimeDataTask: "0" only for type-3 stations of area type 4, "1"
     * in every other case.
     */
    private String rankType = "1";

    /**
     * Parameters behind the tabs and the value strip, filled by setParamList; selectedParamIndex
     * indexes into it and is reset to 0 for each new list.
     */
    List<ParamInfoYY> paramList;
    int selectedParamIndex;

    /**
     * Scroll distance, in pixels, over which the title bar goes from transparent to fully opaque.
     */
    private int titleScrollRange;
    /**
     * Last reported vertical scroll offset; it is 0 before any scroll, so the title starts
     * transparent.
     */
    private int scrollY = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_station_info;
    }

    @Override
    protected final void initViews() {
        // The four panel spinners all get the same progress drawable.
        refreshlayout.setColorSchemeResources(R.color.common_title_color);
        refreshlayout.setOnRefreshListener(this);
        ProgressUtil.applyIndeterminateDrawable(this.getApplicationContext(), pbWhj, R.drawable.progress_bar);
        ProgressUtil.applyIndeterminateDrawable(this.getApplicationContext(), pbLevel, R.drawable.progress_bar);
        ProgressUtil.applyIndeterminateDrawable(this.getApplicationContext(), pbWrw, R.drawable.progress_bar);
        ProgressUtil.applyIndeterminateDrawable(this.getApplicationContext(), pbRank, R.drawable.progress_bar);

        scroll.setScrollViewCallbacks(this);
        // 标题栏
        titleScrollRange = getResources().getDimensionPixelSize(R.dimen.dp_size_250);
        // Applies the starting title colour: scrollY is 0 here, so alpha is 0 and the bar begins
        // fully transparent; onScrollChanged repeats the same calculation later.
        int baseColor = getResources().getColor(R.color.common_title_color);
        float alpha = Math.min(1, (float) scrollY / titleScrollRange);
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(alpha, baseColor));

        // The parameter panel is set to 40% of the screen height, e.g. 768 px on a 1920 px tall
        // screen.
        LinearLayout paramLayout = (LinearLayout) findViewById(R.id.llParamLayout);
        ViewGroup.LayoutParams layoutParams = paramLayout.getLayoutParams();
        layoutParams.height = (int) (DeviceUtils.getScreenHeight(this.getApplicationContext()) * 0.4);
        paramLayout.setLayoutParams(layoutParams);

        if (Build.VERSION.SDK_INT < 19) {//19以下的版本就去除占位view，避免出现多余的效果
            statusBarView1.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
            // Returning here also skips the status-bar sizing below, so nothing after this runs on
            // those versions.
            return;
        }
        // One LayoutParams object, sized to the status bar, is shared by both placeholders. The
        // transparent one shows at rest and the opaque one shows once the page scrolls; see
        // onScrollChanged().
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // Height matches the status bar height reported by DeviceUtils.
        params.height = DeviceUtils.getStatusBarHeight(this);
        statusBarView1.setLayoutParams(params);
        statusBarView1.setVisibility(View.VISIBLE);

        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.INVISIBLE);
        statusBarView1.setBackgroundResource(R.color.transparent);
        statusBarView.setBackgroundResource(R.color.common_title_color);
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData() {
        // Created first, because every task started below and in the click handlers reports to it.
        handler10 = new StationInfoHandler(this);
        // Each launch starts with the first parameter selected.
        selectedParamIndex = 0;
        Intent intent = getIntent();
        // A missing intent or station closes the page with a toast before any view is filled or
        // any request is made.
        if (intent == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        station = (ZhanDianDetail) intent.getSerializableExtra("entity_key");
        if (station == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        tvTitle.setText(station.getFullName());

        // The caption and rankType depend on the area type and, for area type 4, also on the
        // station type: type 3 alone uses rankType "0" with the micro-station caption, types 0, 1,
        // 2 and 4 use the standard-station caption, and any other type gets a plain caption. Area
        // types 1 to 3 hide the compare button and use rankType "1".
        if (station.getAreaType() == 4) {
            rlCompare.setVisibility(View.VISIBLE);
            if (station.getType() == 0) {
                rankType = "1";
                tvPaiming.setText("标准站正序排名");
            } else if (station.getType() == 1) {
                rankType = "1";
                tvPaiming.setText("标准站正序排名");
            } else if (station.getType() == 2) {
                rankType = "1";
                tvPaiming.setText("标准站正序排名");
            } else if (station.getType() == 3) {
                rankType = "0";
                tvPaiming.setText("微观站正序排名");
            } else if (station.getType() == 4) {
                rankType = "1";
                tvPaiming.setText("标准站正序排名");
            } else {
                rankType = "1";
                tvPaiming.setText("正序排名");
            }
        } else if (station.getAreaType() == 1) {
            rlCompare.setVisibility(View.GONE);
            rankType = "1";
            tvPaiming.setText("市区正序排名");
        } else if (station.getAreaType() == 2) {
            rlCompare.setVisibility(View.GONE);
            rankType = "1";
            tvPaiming.setText("城区正序排名");
        } else if (station.getAreaType() == 3) {
            rlCompare.setVisibility(View.GONE);
            rankType = "1";
            tvPaiming.setText("乡镇正序排名");
        } else {
            // Unknown area types keep rankType "1" and leave the caption and compare button as the
            // layout declares them.
            rankType = "1";
        }

        // The level panel and the pollutant panel receive one shared LayoutParams object, so both
        // get 40% of the screen height and any later change to it applies to both.
        ViewGroup.LayoutParams layoutParams = rlLevelChart.getLayoutParams();
        layoutParams.height = (int) (DeviceUtils.getScreenHeight(this) * 0.4);
        rlLevelChart.setLayoutParams(layoutParams);
        rlWrw.setLayoutParams(layoutParams);

        // Both charts are configured once here; later updates only replace their data.
        setupPieChart(wrwPieChart);
        setupPieChart(levelPieChart);

        // Passing true shows progress bars in all four panels until their results arrive.
        loadStationData(true);
    }

    /**
     * Applies the shared look to both pie charts: values drawn as percentages of the total, a
     * white hole of radius 58 inside a semi-transparent ring reaching 61, rotation by touch and
     * tap highlighting. A null chart is ignored.
     */
    private void setupPieChart(PieChart chart) {
        if (chart == null) {
            return;
        }

        chart.setLogEnabled(false);
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawCenterText(false);

        chart.setExtraOffsets(5.f, 5.f, 5.f, 5.f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(getResources().getColor(R.color.white));

        chart.setTransparentCircleColor(getResources().getColor(R.color.white));
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.setTouchEnabled(true);
    }

    private void loadStationData(boolean showProgress) {
        // Without a network no request starts and no panel is changed here; handler10 gets a
        // message with what 6002 instead.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
            Message message = new Message();
            message.what = 6002;
            handler10.sendMessage(message);
            return;
        }

        // Pull-to-refresh passes false, so existing content stays visible while the refresh
        // spinner runs; each panel is swapped for its spinner only when its content view is bound.
        if (showProgress) {
            if (llRank != null) {
                llRank.setVisibility(View.GONE);
                rlRankProgress.setVisibility(View.VISIBLE);
                pbRank.setVisibility(View.VISIBLE);
            }

            if (lyWhj != null) {
                lyWhj.setVisibility(View.GONE);
                rlWhjProgress.setVisibility(View.VISIBLE);
                pbWhj.setVisibility(View.VISIBLE);
            }

            if (rlLevelChart != null) {
                rlLevelChart.setVisibility(View.GONE);
                rlLevelProgress.setVisibility(View.VISIBLE);
                pbLevel.setVisibility(View.VISIBLE);
            }

            if (rlWrw != null) {
                rlWrw.setVisibility(View.GONE);
                rlWrwProgress.setVisibility(View.VISIBLE);
                pbWrw.setVisibility(View.VISIBLE);
            }
        }

        // The five requests below run independently and each reports to handler10; the area type
        // is sent as a string, e.g. area type 4 becomes "4".
        new StationDetailTask(this, handler10, station.getAreaType() + "", station.getCode()).execute();

        // 标准站类型统一按类型2请求站点列表
        if (station.getType() == 0 || station.getType() == 1 || station.getType() == 2 || station.getType() == 4) {
            new StationListLoader(this, handler10, 2, station.getAreaType()).loadStations();
        } else {
            // Any type other than 0, 1, 2 and 4, such as 3, asks for the list of its own type.
            new StationListLoader(this, handler10, station.getType(), station.getAreaType()).loadStations();
        }

        // The time-series request is the only one that uses rankType; it covers the span from
        // DateUtils.getCurrentDateStartTime to the current compact timestamp.
        new StationTimeDataTask(this, handler10, station.getAreaType() + "", station.getCode(), rankType,
                DateUtils.getCurrentDateStartTime(), DateUtils.getCurrentCompactTimestamp()).requestStationData();

        // The pollutant-count and level-count requests pass a fixed "1" in the same position and
        // use the same time span.
        new WrwDataTask(this, handler10, station.getAreaType() + "", station.getCode(), "1",
                DateUtils.getCurrentDateStartTime(), DateUtils.getCurrentCompactTimestamp()).requestWrwData();

        new LevelChartRequest(this, handler10, station.getAreaType() + "", station.getCode(), "1",
                DateUtils.getCurrentDateStartTime(), DateUtils.getCurrentCompactTimestamp()).request();
    }

    /**
     * Rebuilds the value strip for paramList[selectedParamIndex] with one view per data point; the
     * last point's view gets false and all others get true, so three points give true, true,
     * false. The strip is cleared first, so an out-of-range index, a null parameter or an empty
     * data list leaves it empty.
     */
    final void refreshValueViews() {
        llValueLine.removeAllViews();
        if (paramList == null || paramList.size() <= selectedParamIndex) {
            return;
        }

        ParamInfoYY data = paramList.get(selectedParamIndex);
        if (data == null) {
            return;
        }

        if (data.getDataList() == null || data.getDataList().size() == 0) {
            return;
        }

        // 风向参数使用风向折线视图
        if (data.getCode().equals("a01007")) {
            for (int i = 0; i < data.getDataList().size(); i++) {
                if (i == data.getDataList().size() - 1) {
                    WindLineView chartView = new WindLineView(this, data.getDataList(), i, false);
                    llValueLine.addView(chartView);
                } else {
                    WindLineView chartView = new WindLineView(this, data.getDataList(), i, true);
                    llValueLine.addView(chartView);
                }
            }
            // The scroll runnable is posted 300 ms later on a new Handler, after the added views
            // have had time to be laid out; the wind branch and the value branch use different
            // runnables.
            new Handler().postDelayed(new StationInfoScrollRunnable(this), 300);
        } else {
            for (int i = 0; i < data.getDataList().size(); i++) {
                if (i == data.getDataList().size() - 1) {
                    ParamInfoValueView chartView = new ParamInfoValueView(this, data.getDataList(), data.getCode(), data.getType(), i, false);
                    llValueLine.addView(chartView);
                } else {
                    ParamInfoValueView chartView = new ParamInfoValueView(this, data.getDataList(), data.getCode(), data.getType(), i, true);
                    llValueLine.addView(chartView);
                }
            }
            new Handler().postDelayed(new StationInfoScrollDelayedRunnable(this), 300);
        }
    }

    /**
     * Rebuilds the parameter tabs: one ParamView per non-null entry of paramList, each given
     * handler10, its list index and the current selection. Null entries add no view, but the index
     * passed on is still the list position.
     */
    final void dismissLoadingDialog() {
        llParam.removeAllViews();
        if (paramList == null || paramList.size() == 0) {
            return;
        }

        for (int i = 0; i < paramList.size(); i++) {
            final ParamInfoYY data = paramList.get(i);
            if (data == null) {
                continue;
            }

            ParamView v = new ParamView(this, handler10, data, i, selectedParamIndex);
            llParam.addView(v);
        }
	}

    /**
     * Used when no level data arrived: hides the chart time, clears the chart and still plays the
     * enter animation on the empty chart.
     */
    final void resetLevelChart() {
        tvChartTime1.setText("");
        tvChartTime1.setVisibility(View.INVISIBLE);

        levelPieChart.clear();
        showLevelChart();
    }

    /**
     * Makes the level chart and its container visible and plays the enter animation; it runs after
     * both new data and a reset.
     */
    final void showLevelChart() {
        llLevelChart.setVisibility(View.VISIBLE);
        levelPieChart.setVisibility(View.VISIBLE);
        ViewAnimUtil.playEnterAnimation(levelPieChart);
    }

    /**
     * Pollutant-chart counterpart of resetLevelChart; the time label is hidden but its text is
     * kept.
     */
    final void resetWrwChart() {
        tvChartTime2.setVisibility(View.INVISIBLE);
        wrwPieChart.clear();
        showWrwChart();
    }

    final void showWrwChart() {
        llWrw.setVisibility(View.VISIBLE);
        wrwPieChart.setVisibility(View.VISIBLE);
        ViewAnimUtil.playEnterAnimation(wrwPieChart);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    /**
     * The back key and rlBack both close the page through here, so it leaves with the right-out
     * animation; overridePendingTransition follows finish so it applies to this close.
     */
    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click dispatch for the header buttons and the rank rows; the rank rows and the compare
     * button return early with a toast when no ranking is shown or the station is offline.
     */
    @OnClick({R.id.ivVideo, R.id.lvPM10Rank, R.id.ly_whj, R.id.lvPM25Rank, R.id.rlCompare, R.id.rlOperate, R.id.lvAqiRank, R.id.rlBack})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivVideo: {
                // Sends a broadcast carrying the station code; the button is visible only for
                // type-6 stations, as set in updateStationDetail.
                String stationCode = station.getCode();
                sendBroadcast(new Intent("com.rk.android.qingxu.ACTION_LOGIN_HK")
                        .putExtra("code", stationCode));
            }
            break;
		case R.id.rlOperate:
                // The follow state comes from the latest station detail: attention 1 triggers an
                // unfollow, any other value a follow, and both tasks report to handler10.
                if (station == null || TextUtils.isEmpty(station.getCode())) {
                    return;
                }

                if (station.getIsAttention() == 1) {
                    new UnfollowStationTask(this, station.getAreaType() + "", station.getCode(), handler10).execute();
                } else {
                    new FollowStationTask(this, station.getAreaType() + "", station.getCode(), handler10).execute();
                }
                break;
            case R.id.lvAqiRank: {
                // An empty or "NA" rank text means no ranking is shown, so the rank screen is not
                // opened.
                if (TextUtils.isEmpty(tvAqiRank.getText().toString()) || "NA".equals(tvAqiRank.getText().toString())) {
                    ToastUtils2.showToast("暂无排名");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The station list goes into the ZhanDianDetailHolder singleton rather than the
                // bundle; other_key is 1 here, 2 for the PM2.5 row and 3 for the PM10 row, and
                // detail carries the current station.
                ZhanDianDetailHolder.getInstance().setDetails(stationList);
                bundle.putSerializable("other_key", 1);
                bundle.putSerializable("detail", station);
                intent.putExtras(bundle);
                this.launchIntent(StationRankActivity.class, intent);
            }
            break;
            case R.id.ly_whj: {
                // Opens the statistics screen with the station under entity_key, the same key this
                // page reads in initData.
                if (station != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity_key", station);
                    intent.putExtras(bundle);
                    this.launchIntent(StatisticsActivity.class, intent);
                }
            }
            break;
            case R.id.lvPM25Rank: {
                if (TextUtils.isEmpty(tvPM25Rank.getText().toString()) || "NA".equals(tvPM25Rank.getText().toString())) {
                    ToastUtils2.showToast("暂无排名");
                    return;
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ZhanDianDetailHolder.getInstance().setDetails(stationList);
                bundle.putSerializable("other_key", 2);
                bundle.putSerializable("detail", station);
                intent.putExtras(bundle);
                this.launchIntent(StationRankActivity.class, intent);
            }
            break;
            case R.id.lvPM10Rank: {
                // The PM10 row is gated by the text of tvIndexRank.
                if (TextUtils.isEmpty(tvIndexRank.getText().toString()) || "NA".equals(tvIndexRank.getText().toString())) {
                    ToastUtils2.showToast("暂无排名");
                    return;
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ZhanDianDetailHolder.getInstance().setDetails(stationList);
                bundle.putSerializable("other_key", 3);
                bundle.putSerializable("detail", station);
                intent.putExtras(bundle);
                this.launchIntent(StationRankActivity.class, intent);
            }
            break;
            case R.id.rlCompare: {
                // Stations with online state 0 cannot be compared, the same state that makes
                // updateStationDetail show NA.
                if (station.getOnLineState() == 0) {
                    ToastUtils2.showToast("当前点位掉线，无法对比");
                    return;
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity_key", station);
                intent.putExtras(bundle);
                this.launchIntent(CompareListActivity.class, intent);
            }
            break;
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads every panel but keeps their content visible, because showProgress is false.
     */
    @Override
    public void onRefresh() {
        loadStationData(false);
    }

    /**
     * Title opacity grows with scroll: with a range of 500 px, a scroll of 250 px gives alpha 0.5,
     * and anything past 500 px is capped at 1.
     */
    @Override
    public final void onScrollChanged(int scrollY) {
        this.scrollY = scrollY;
        // 标题栏
        int baseColor = getResources().getColor(R.color.common_title_color);
        float alpha = Math.min(1, (float) scrollY / titleScrollRange);
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(alpha, baseColor));
        if (scrollY > 0) {
            statusBarView1.setVisibility(View.INVISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView1.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.INVISIBLE);
        }
    }

    // 全部城区按AQI正序排名
    static void requestAqiRank(StationInfoActivity activity) {
        // The task runs on the shared RKApplication executor and reports to an AqiRankCallback
        // holding this activity; it ranks whatever stationList holds at call time.
        DataCondition condition = new DataCondition();
        condition.setChengQu("全部");
        condition.setWuRanWu("AQI");
        condition.setShuJu(1);
        condition.setShunXu("正序");
        new StationRankTask2(new AqiRankCallback(activity), condition, activity.stationList)
                .executeOnExecutor(RKApplication.executor);
    }

    // 全部城区按PM2.5正序排名
    static void requestPm25Rank(StationInfoActivity activity) {
        // Same condition as the AQI ranking except the pollutant, reporting to Pm25RankCallback.
        DataCondition condition = new DataCondition();
        condition.setChengQu("全部");
        condition.setWuRanWu("PM2.5");
        condition.setShuJu(1);
        condition.setShunXu("正序");
        new StationRankTask2(new Pm25RankCallback(activity), condition, activity.stationList)
                .executeOnExecutor(RKApplication.executor);
    }

    // 全部城区按PM10正序排名
    static void requestPm10Rank(StationInfoActivity activity) {
        // Same condition again for PM10, reporting to Pm10RankCallback.
        DataCondition condition = new DataCondition();
        condition.setChengQu("全部");
        condition.setWuRanWu("PM10");
        condition.setShuJu(1);
        condition.setShunXu("正序");
        new StationRankTask2(new Pm10RankCallback(activity), condition, activity.stationList)
                .executeOnExecutor(RKApplication.executor);
    }

    /**
     * Swaps the rank spinner for the rank panel; the null check on llRank skips the work when
     * views are not bound, and the progress views are expected to be bound along with it.
     */
    static void showRankContent(StationInfoActivity activity) {
        if (activity.llRank != null) {
            activity.llRank.setVisibility(View.VISIBLE);
            activity.rlRankProgress.setVisibility(View.GONE);
            activity.pbRank.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the pull-to-refresh spinner through View.post, so the runnable runs on the UI thread
     * after any work already queued there.
     */
    static void stopRefreshing(StationInfoActivity activity) {
        if (activity.refreshlayout != null) {
            activity.refreshlayout.post(new StopRefreshRunnable(activity));
        }
    }

    /**
     * Swaps the spinner for the lyWhj panel, with the same bound-view check as showRankContent.
     */
    static void showWhjContent(StationInfoActivity activity) {
        if (activity.lyWhj != null) {
            activity.lyWhj.setVisibility(View.VISIBLE);
            activity.rlWhjProgress.setVisibility(View.GONE);
            activity.pbWhj.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a new parameter list; a null or empty list, or an unbound llParam, leaves the old
     * list and views untouched. Otherwise the list is copied into paramList, the selection resets
     * to 0, and the tabs are rebuilt before the value strip, which reads the same index.
     */
    static void setParamList(StationInfoActivity activity, List list) {
        if (list != null && list.size() != 0 && activity.llParam != null) {
            if (activity.paramList == null) {
                activity.paramList = new ArrayList<>();
            }
            activity.paramList.clear();
            activity.paramList.addAll(list);
            activity.selectedParamIndex = 0;
            activity.dismissLoadingDialog();
            activity.refreshValueViews();
            return;
        }
    }

    /**
     * Selecting the current index does nothing. Otherwise each child of llParam is marked selected
     * only when its position equals the new index, and the value strip is rebuilt for that
     * parameter.
     */
    static void selectParam(StationInfoActivity activity, int index) {
        if (activity.selectedParamIndex != index) {
            activity.selectedParamIndex = index;
            if (activity.llParam.getChildCount() > 0) {
                for (int i = 0; i < activity.llParam.getChildCount(); i++) {
                    ParamView paramView = (ParamView) activity.llParam.getChildAt(i);
                    if (paramView != null) {
                        paramView.setSelect(i == activity.selectedParamIndex);
                    }
                }
            }
            activity.refreshValueViews();
        }
    }

    /**
     * Swaps the spinner for the pollutant chart panel, with the same bound-view check as the other
     * show helpers.
     */
    static void showWrwContent(StationInfoActivity activity) {
        if (activity.rlWrw != null) {
            activity.rlWrw.setVisibility(View.VISIBLE);
            activity.rlWrwProgress.setVisibility(View.GONE);
            activity.pbWrw.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pollutant pie from string counts. Only counts not equal to "0" become slices,
     * with consecutive x indexes among those kept: PM2.5 "0", SO₂ "3" and NO₂ "5" give SO₂ at x 0
     * and NO₂ at x 1, shown as 37.5% and 62.5%. A null value or an empty total falls through to
     * resetWrwChart.
     */
    static void updateWrwChart(StationInfoActivity activity, WrwValue value) {
        if (value != null && !TextUtils.isEmpty(value.getTotal_num()) && activity.wrwPieChart != null) {
            // 仅添加数量不为0的污染物，x序号依次递增
            int index = -1;
            // Colours, labels and entries are appended in the same order, so each slice keeps its
            // own colour however many pollutants were skipped.
            List<Integer> colors = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            List<Entry> entries = new ArrayList<>();
            if (!"0".equals(value.getPm25_num())) {
                colors.add(activity.getResources().getColor(R.color.color_chart_1));
                labels.add("PM2.5");
                // The index starts at -1 so the first kept pollutant lands on 0; PM2.5 is checked
                // first and sets it to 0 directly. Only the exact string "0" is skipped, so "0.0"
                // still becomes a slice, and a null or non-numeric count makes Float.parseFloat
                // throw.
                entries.add(new Entry(Float.parseFloat(value.getPm25_num()), 0));
                index = 0;
            }
            if (!"0".equals(value.getSo2_num())) {
                index++;
                colors.add(activity.getResources().getColor(R.color.color_chart_2));
                labels.add("SO₂");
                entries.add(new Entry(Float.parseFloat(value.getSo2_num()), index));
            }
            if (!"0".equals(value.getNo2_num())) {
                index++;
                colors.add(activity.getResources().getColor(R.color.color_chart_3));
                labels.add("NO₂");
                entries.add(new Entry(Float.parseFloat(value.getNo2_num()), index));
            }
            if (!"0".equals(value.getCo_num())) {
                index++;
                colors.add(activity.getResources().getColor(R.color.color_chart_4));
                labels.add("CO");
                entries.add(new Entry(Float.parseFloat(value.getCo_num()), index));
            }
            if (!"0".equals(value.getO3_num())) {
                index++;
                colors.add(activity.getResources().getColor(R.color.color_chart_5));
                labels.add("O₃");
                entries.add(new Entry(Float.parseFloat(value.getO3_num()), index));
            }
            if (!"0".equals(value.getPm10_num())) {
                index++;
                colors.add(activity.getResources().getColor(R.color.color_chart_6));
                labels.add("PM10");
                entries.add(new Entry(Float.parseFloat(value.getPm10_num()), index));
            }
            // The data set is labelled 主要污染物 and gets the colours collected above in slice order.
            PieDataSet dataSet = new PieDataSet(entries, "主要污染物");
            dataSet.setColors(colors);
            dataSet.setValueLineColor(activity.getResources().getColor(R.color.text_black));
            // Values are drawn outside their slices, joined by lines in text_black.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieData = new PieData(labels, dataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.m();
            pieData.setValueTextColor(activity.getResources().getColor(R.color.text_black));
            // New data is set and any old highlight cleared, then the chart is redrawn and
            // animated over 1400 ms.
            activity.wrwPieChart.setData(pieData);
            activity.wrwPieChart.clearHighlight();
            activity.wrwPieChart.invalidate();
            activity.wrwPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            Legend legend = activity.wrwPieChart.getLegend();
            legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            legend.t();
            // The chart time label stays hidden after a successful update as well.
            activity.tvChartTime2.setVisibility(View.INVISIBLE);
            activity.showWrwChart();
            return;
        }
        activity.resetWrwChart();
    }

    /**
     * Swaps the spinner for the level chart panel, with the same bound-view check as the other
     * show helpers.
     */
    static void showLevelContent(StationInfoActivity activity) {
        if (activity.rlLevelChart != null) {
            activity.rlLevelChart.setVisibility(View.VISIBLE);
            activity.rlLevelProgress.setVisibility(View.GONE);
            activity.pbLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the level pie from seven integer counts in the order 无, 优, 良, 轻, 中, 重, 严, keeping
     * only non-zero counts with consecutive x indexes: level0 0, level1 4 and level3 2 give 优 at x
     * 0 and 轻 at x 1, or 66.7% and 33.3%. An unbound chart does nothing, a null value resets the
     * chart, and if every count is 0 the data set is empty.
     */
    static void updateLevelChart(StationInfoActivity activity, LevelChatValue value) {
        if (activity.levelPieChart != null) {
            if (value == null) {
                activity.resetLevelChart();
                return;
            }
            // 仅添加数量不为0的等级，x序号依次递增
            int index = -1;
            List<Integer> colors = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            List<Entry> entries = new ArrayList<>();
            if (value.getLevel0() != 0) {
                colors.add(activity.getResources().getColor(R.color.color_offline));
                labels.add("无");
                entries.add(new Entry(value.getLevel0(), 0));
                index = 0;
            }
            if (value.getLevel1() != 0) {
                index++;
                colors.add(activity.getResources().getColor(R.color.zd_you));
                labels.add("优");
                entries.add(new Entry(value.getLevel1(), index));
            }
            if (value.getLevel2() != 0) {
                index++;
                colors.add(activity.getResources().getColor(R.color.zd_liang));
                labels.add("良");
                entries.add(new Entry(value.getLevel2(), index));
            }
            if (value.getLevel3() != 0) {
                index++;
                colors.add(activity.getResources().getColor(R.color.zd_qing));
                labels.add("轻");
                entries.add(new Entry(value.getLevel3(), index));
            }
            if (value.getLevel4() != 0) {
                index++;
                colors.add(activity.getResources().getColor(R.color.zd_zhong));
                labels.add("中");
                entries.add(new Entry(value.getLevel4(), index));
            }
            if (value.getLevel5() != 0) {
                index++;
                colors.add(activity.getResources().getColor(R.color.zd_zong));
                labels.add("重");
                entries.add(new Entry(value.getLevel5(), index));
            }
            if (value.getLevel6() != 0) {
                index++;
                colors.add(activity.getResources().getColor(R.color.zd_yan));
                labels.add("严");
                entries.add(new Entry(value.getLevel6(), index));
            }
            PieDataSet dataSet = new PieDataSet(entries, "等级分布");
            dataSet.setColors(colors);
            dataSet.setValueLineColor(activity.getResources().getColor(R.color.text_black));
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieData = new PieData(labels, dataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.m();
            pieData.setValueTextColor(activity.getResources().getColor(R.color.text_black));
            activity.levelPieChart.setData(pieData);
            activity.levelPieChart.clearHighlight();
            activity.levelPieChart.invalidate();
            activity.levelPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            Legend legend = activity.levelPieChart.getLegend();
            legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            legend.t();
            activity.tvChartTime1.setVisibility(View.INVISIBLE);
            activity.showLevelChart();
        }
    }

    /**
     * Applies a station detail result. The other-values row is first hidden and reset to a single
     * PM2.5 "0" placeholder, which remains when the detail is null or offline or has no hour
     * signals. A non-null detail replaces activity.station, so later clicks and refreshes use it.
     */
    static void updateStationDetail(StationInfoActivity activity, ZhanDianDetail detail) {
        activity.hsOtherValue.setVisibility(View.INVISIBLE);
        activity.llOtherValue.removeAllViews();
        activity.llOtherValue.addView(new OtherValueView(activity, new JcParam("PM2.5", "0"), false));
        if (detail != null) {
            activity.station = detail;
            // The icon reflects the attention flag, where 1 means followed.
            if (detail.getIsAttention() == 1) {
                activity.ivOperate.setImageResource(R.drawable.collect_re);
            } else {
                activity.ivOperate.setImageResource(R.drawable.collect);
            }
            // 掉线站点显示NA
            if (activity.station.getOnLineState() == 0) {
                activity.tvAqi.setText("NA");
                activity.tvAqiDes.setText("NA");
                activity.tvTime.setText("NA");
                activity.tvAqiDes.setBackgroundResource(R.drawable.map_des_offline);
                // Returning here also skips the video button and the other-values row, which keeps
                // its hidden placeholder.
                return;
            }
            // dataTime must be the string form of a long and aqiLevel that of an int; otherwise
            // parsing throws before the rest of the page is filled.
            activity.tvTime.setText(DateUtils.formatDateTime(Long.parseLong(detail.getDataTime())));
            activity.tvAqi.setText(detail.getAqiStr());
            activity.tvAqiDes.setText(detail.getAqiType());
            activity.tvAqiDes.setBackgroundResource(AirLevelUtil.getLevelBackground(Integer.parseInt(detail.getAqiLevel())));
            // Only type-6 stations show the video button.
            if (activity.station.getType() == 6) {
                activity.ivVideo.setVisibility(View.VISIBLE);
            } else {
                activity.ivVideo.setVisibility(View.GONE);
            }
            if (activity.station.getHourSignalList() == null || activity.station.getHourSignalList().size() == 0) {
                return;
            }
            // The row becomes visible and fades in, and its placeholder is then replaced by the
            // real readings.
            activity.hsOtherValue.setVisibility(View.VISIBLE);
            activity.hsOtherValue.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            activity.llOtherValue.removeAllViews();
            // A missing primary pollutant becomes "", so the comparison below matches no
            // parameter.
            String primaryPollutant = activity.station.getWuRanWu().getPrimaryPollutant();
            if (TextUtils.isEmpty(primaryPollutant)) {
                primaryPollutant = "";
            }
            List hourSignalList = activity.station.getHourSignalList();
            if (hourSignalList == null || hourSignalList.size() <= 0) {
                return;
            }
            // Sorts the list returned by getHourSignalList with JcParamOrderComparator, which sets
            // the order of the readings in the row.
            Collections.sort(hourSignalList, new JcParamOrderComparator());
            // 首要污染物高亮显示
            for (JcParam param : (List<JcParam>) hourSignalList) {
                // Entries with an empty code or paramCode are left out; the one whose paramCode
                // equals the primary pollutant is added highlighted.
                if (param != null && !TextUtils.isEmpty(param.getCode()) && !TextUtils.isEmpty(param.getParamCode())) {
                    if (param.getParamCode().equals(primaryPollutant)) {
                        activity.llOtherValue.addView(new OtherValueView(activity, param, true));
                        continue;
                    }
                    activity.llOtherValue.addView(new OtherValueView(activity, param, false));
                }
            }
        }
    }

}
