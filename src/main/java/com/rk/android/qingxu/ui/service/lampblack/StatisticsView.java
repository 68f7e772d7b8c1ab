/*
 * A compound layout that, once start is called, fetches one station's statistics for a day or a
 * month and shows them in three places: a row of parameter items, a horizontally scrolling strip
 * of value items for the selected parameter, and two pie charts of level and pollutant
 * distribution. loadData starts three network requests that all reply to taskHandler, and the
 * package-level methods setParamInfos, showLevelData and showPollutantData take the results and
 * redraw. callbackHandler is sent 10024 when loading starts and 10025 from isDataLoadFinished once
 * all three done flags are true. start must run before any other method, because it inflates the
 * layout and finds every child view.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.chart.formatter.PercentFormatter;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计视图
 */
public class StatisticsView extends LinearLayout {

    /**
     * Context for inflating, dialogs and toasts; set only by start.
     */
    private Activity activity;

    //接口信息handle；
    private Handler taskHandler;
    /**
     * Owner's handler, sent 10024 when a load begins and 10025 when all three requests are done;
     * null disables both signals.
     */
    Handler callbackHandler;
    /**
     * Parameter list shown in paramContainer; each item's list position is the index its
     * YYParamView is given, null entries included.
     */
    List<ParamInfoYY> paramInfos;
    /**
     * Position in paramInfos of the parameter whose values fill valueLineContainer; reset to 0
     * whenever a new list arrives.
     */
    int selectedIndex;          //选中的参数

    //站点信息
    private ZhanDianDetail detail;
    /**
     * Day mode expects yyyy-MM-dd and month mode yyyy-MM, as loadData splits it on '-'.
     */
    private String date;
    /**
     * True for day statistics and false for month statistics; chooses the dateType sent to the
     * server and, inverted, is passed to each value item.
     */
    private boolean dayMode;

    //UI
    LinearLayout paramContainer;
    LinearLayout valueLineContainer;
    HorizontalScrollView scrollView;

    private RelativeLayout djfbLayout;     //等级分布布局
    private LinearLayout djfbContainer;    //等级分布饼图容器
    /**
     * Level distribution pie, styled by stylePieChart and filled by showLevelData.
     */
    PieChart djfbChart;

    private RelativeLayout gxlLayout;
    private LinearLayout gxlContainer;
    /**
     * Pollutant distribution pie, styled by stylePieChart and filled by showPollutantData.
     */
    PieChart gxlChart;

    private TextView totalText;

    TextView chartTime1Text;     //第一个表的时间
    TextView chartTime2Text;     //第二个表的时间

    /**
     * Guards start so a second call does not inflate the layout twice or replace the handlers.
     */
    private boolean initialized;

    public StatisticsView(Context context) {
        super(context);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 初始化，需手动调用，只执行一次
    public final void start(Activity activity, Handler callbackHandler, ZhanDianDetail detail, String date, boolean dayMode) {

        // Every field below, and the inflated layout, exist only after this first call; setDate
        // and the refresh methods dereference them directly.
        if (initialized) return;
        initialized = true;

        this.activity = activity;

        this.callbackHandler = callbackHandler;
        this.detail = detail;
        this.date = date;
        this.dayMode = dayMode;
        taskHandler = new StatisticsViewHandler(this);

        // UI设置
        View view = LayoutInflater.from(this.activity).inflate(R.layout.statistics_view, this, true);
        paramContainer = (LinearLayout) view.findViewById(R.id.llParam);
        valueLineContainer = (LinearLayout) view.findViewById(R.id.llValueLine);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);

        djfbLayout = (RelativeLayout) view.findViewById(R.id.rlDjfb);
        djfbContainer = (LinearLayout) view.findViewById(R.id.llDjfb);
        djfbChart = (PieChart) view.findViewById(R.id.djfbPieChart);
        gxlLayout = (RelativeLayout) view.findViewById(R.id.rlGxl);
        gxlContainer = (LinearLayout) view.findViewById(R.id.llGxl);
        gxlChart = (PieChart) view.findViewById(R.id.gxlPieChart);
        totalText = (TextView) findViewById(R.id.tvZhzs);

        chartTime1Text = (TextView) findViewById(R.id.tvChartTime1);
        chartTime2Text = (TextView) findViewById(R.id.tvChartTime2);

        // 参数容器高度设置
        LinearLayout paramLayout = (LinearLayout) view.findViewById(R.id.llParamLayout);
        ViewGroup.LayoutParams lp = paramLayout.getLayoutParams();
        // Sized to 40% of screen height, so a 1920 px tall screen gives 768 px.
        lp.height = (int) (DeviceUtils.getScreenHeight(this.activity) * 0.4);
        paramLayout.setLayoutParams(lp);

        ViewGroup.LayoutParams chartLp = djfbLayout.getLayoutParams();
        chartLp.height = (int) (DeviceUtils.getScreenHeight(this.activity) * 0.4);
        djfbLayout.setLayoutParams(chartLp);
        // Both chart layouts share this one LayoutParams object, so a later height change through
        // either one applies to both.
        gxlLayout.setLayoutParams(chartLp);

        stylePieChart(djfbChart);
        stylePieChart(gxlChart);

        paramInfos = new ArrayList<>();
        selectedIndex = 0;

        // 加载数据
        if (detail != null) loadData();
    }

    /**
     * 饼状统计图样式
     *
     * @param chart
     */
    private void stylePieChart(PieChart chart) {
        // With percent values on and the hole at 58% of the radius, the transparent ring runs from
        // 58% to 61% of the radius; slices can be rotated and tapped to highlight.
        if (chart == null) return;

        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawCenterText(false);
        chart.setExtraOffsets(5, 5, 5, 5);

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

    /**
     * Flags are cleared before the requests so isDataLoadFinished cannot report done from a
     * previous load; in both the offline path and the online path, 10024 is sent to
     * callbackHandler first.
     */
    private void loadData() {

        // 显示加载等待
        if (callbackHandler != null) {
            Message msg = new Message();
            msg.what = 10024;
            callbackHandler.sendMessage(msg);
        }

        wrwTaskDone = false;
        levelTaskDone = false;
        areaTaskDone = false;
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
            // All three flags are set true before 6002 is sent, so a later isDataLoadFinished
            // check sees the load as finished.
            wrwTaskDone = true;
            levelTaskDone = true;
            areaTaskDone = true;
            if (taskHandler != null) {
                Message msg = new Message();
                msg.what = 6002;
                taskHandler.sendMessage(msg);
            }
            return;
        }

        // 请求参数列表
        if (dayMode) {
            // 参数说明：areaType，code，dateType（1为天，2为月），startTime，endTime
            String startTime = date.replaceAll("-", "") + "000000";
            // Dashes are removed, so yyyy-MM-dd gives yyyyMMdd000000 to yyyyMMdd235959, covering
            // the whole day; dateType "1" is sent.
            String endTime = date.replaceAll("-", "") + "235959";
            Log.e("StatisticsView", "startTime:" + startTime + "endTime:" + endTime);
            // 获取污染物数据
            new StationTimeDataTask(activity, taskHandler, detail.getAreaType() + "", detail.getCode(),
                    "1", startTime, endTime).requestStationData();
            new WrwDataTask(activity, taskHandler, detail.getAreaType() + "", detail.getCode(),
                    "1", startTime, endTime).requestWrwData();
            // 获取等级数据
            new LevelChartRequest(activity, taskHandler, detail.getAreaType() + "", detail.getCode(),
                    "1", startTime, endTime).request();

        } else {
            // For yyyy-MM the range starts at day 01, and the end day comes from getDaysInMonth; a
            // 30-day month gives an end of yyyyMM30000000. The day count is always at least 28, so
            // it is always two digits.
            String startTime = date.replaceAll("-", "") + "01" + "000000";
            String[] dateStrings = date.split("-");
            int size = DateUtils.getDaysInMonth(Integer.valueOf(dateStrings[0]), Integer.valueOf(dateStrings[1]));
            String endTime = date.replaceAll("-", "") + size + "000000";
            // 获取污染物数据
            new StationTimeDataTask(activity, taskHandler, detail.getAreaType() + "", detail.getCode(),
                    "2", startTime, endTime).requestStationData();
            new WrwDataTask(activity, taskHandler, detail.getAreaType() + "", detail.getCode(),
                    "2", startTime, endTime).requestWrwData();
            // 获取等级数据
            new LevelChartRequest(activity, taskHandler, detail.getAreaType() + "", detail.getCode(),
                    "2", startTime, endTime).request();
        }
    }

    /**
     * 设置请求时间
     *
     * @param date
     */
    public final void setDate(String date) {
        // The view must have been started; the old item views are removed and both pie containers
        // are hidden until the new results are shown.
        this.date = date;

        // 删除旧视图
        paramContainer.removeAllViews();
        valueLineContainer.removeAllViews();
        djfbContainer.setVisibility(View.INVISIBLE);
        gxlContainer.setVisibility(View.INVISIBLE);

        // 请求数据
        loadData();
    }

    /**
     * 参数控件
     */
    final void refreshParamViews() {
        // Null entries get no view but still use up their index i, so a child's position and its
        // list index can differ; selectParam maps between them.
        paramContainer.removeAllViews();
        if (paramInfos == null || paramInfos.size() == 0) return;

        for (int i = 0; i < paramInfos.size(); i++) {
            ParamInfoYY item = paramInfos.get(i);
            if (item == null) continue;

            YYParamView itemView = new YYParamView(activity, taskHandler, item, i, selectedIndex);
            paramContainer.addView(itemView);
        }
    }

    /**
     * 数值线条控件
     */
    final void refreshValueViews() {
        // Nothing is drawn if the selection is out of range or the selected parameter has no data.
        valueLineContainer.removeAllViews();

        // 选中数据为空
        if (paramInfos == null || paramInfos.size() <= selectedIndex) return;
        ParamInfoYY selectedParam = paramInfos.get(selectedIndex);
        if (selectedParam == null || selectedParam.getDataList() == null
                || selectedParam.getDataList().size() == 0) return;

        // 风*******************************************************************************************************************
        if (selectedParam.getCode().equals("a01007")) {
            // Every item gets the full data list and its own position; the last item is built with
            // false and every earlier one with true for the fourth argument, and !dayMode is true
            // for month statistics.
            for (int i = 0; i < selectedParam.getDataList().size(); i++) {
                if (i == selectedParam.getDataList().size() - 1) {
                    WindLineViewYY itemView = new WindLineViewYY(activity, selectedParam.getDataList(), i, false, !dayMode);
                    valueLineContainer.addView(itemView);
                } else {
                    WindLineViewYY itemView = new WindLineViewYY(activity, selectedParam.getDataList(), i, true, !dayMode);
                    valueLineContainer.addView(itemView);
                }
            }

            // 默认滑动
            new Handler().postDelayed(new WindScrollRunnable(this), 300);

            // 其他*******************************************************************************************************************
        } else {

            for (int i = 0; i < selectedParam.getDataList().size(); i++) {
                if (i == selectedParam.getDataList().size() - 1) {
                    ParamInfoValueViewYY itemView = new ParamInfoValueViewYY(activity, selectedParam.getDataList(),
                            selectedParam.getCode(),
                            selectedParam.getType(), i, false, !dayMode);
                    valueLineContainer.addView(itemView);
                } else {
                    ParamInfoValueViewYY itemView = new ParamInfoValueViewYY(activity, selectedParam.getDataList(),
                            selectedParam.getCode(),
                            selectedParam.getType(), i, true, !dayMode);
                    valueLineContainer.addView(itemView);
                }
            }

            // 默认滑动
            new Handler().postDelayed(new ValueScrollRunnable(this), 300);
        }
    }

    /**
     * 污染物表显示空数据
     */
    final void showEmptyPollutantChart() {
        // Clears the pie and the time label, then reuses showPollutantChart so the empty chart
        // still becomes visible with the enter animation.
        chartTime2Text.setText("");
        chartTime2Text.setVisibility(INVISIBLE);
        totalText.setText("主要污染物分布");
        gxlChart.clear();
        showPollutantChart();
    }

    /**
     * 显示污染物分布图表
     */
    final void showPollutantChart() {
        gxlContainer.setVisibility(View.VISIBLE);
        gxlChart.setVisibility(View.VISIBLE);

        totalText.setText("主要污染物分布");
        ViewAnimUtil.playEnterAnimation(gxlChart);
    }

    /**
     * 等级表显示空数据
     */
    final void showEmptyLevelChart() {
        // Clears the pie and the time label, then reuses showLevelChart so the container still
        // turns visible.
        chartTime1Text.setText("");
        chartTime1Text.setVisibility(INVISIBLE);
        djfbChart.clear();
        showLevelChart();
    }

    /**
     * 显示等级分布图表
     */
    final void showLevelChart() {
        djfbContainer.setVisibility(View.VISIBLE);
        djfbChart.setVisibility(View.VISIBLE);
        ViewAnimUtil.playEnterAnimation(djfbChart);
    }

    /**
     * 参数列表，等级分布，污染物分布接口请求是否完成
     */
    boolean wrwTaskDone;
    /**
     * Each flag is cleared at the start of loadData and set true when its request finishes or when
     * the network is unavailable.
     */
    boolean levelTaskDone;
    boolean areaTaskDone;

    /**
     * 判断当前任务是否全部完成
     */
    final void isDataLoadFinished() {

        // 关闭加载等待
        if (wrwTaskDone && levelTaskDone && areaTaskDone && callbackHandler != null) {
            // Sends 10025 only when all three flags are true, so it can safely be called after
            // each request finishes; the last finisher closes the loading state.
            Message msg = new Message();
            msg.what = 10025;
            callbackHandler.sendMessage(msg);
        }
    }

    /**
     * 设置参数列表并刷新参数及数值控件
     */
    final void setParamInfos(List<ParamInfoYY> list) {
        // A null or empty result keeps the current list and views unchanged.
        if (list == null || list.size() == 0) return;

        if (paramInfos == null) paramInfos = new ArrayList<>();
        paramInfos.clear();
        paramInfos.addAll(list);
        // The selection always returns to the first parameter, because the old index may not fit
        // the new list.
        selectedIndex = 0;
        refreshParamViews();
        refreshValueViews();
    }

    /**
     * 选中参数
     */
    final void selectParam(int index) {
        // A repeat tap on the selected item does nothing, so the value strip is not rebuilt.
        if (selectedIndex == index) return;
        selectedIndex = index;

        int listIndex = -1;
        for (int i = 0; i < paramContainer.getChildCount(); i++) {
            // Every child is cast to YYParamView, so refreshParamViews() must stay the only source
            // of children; each child is matched to its list index, skipping null entries.
            do {
                listIndex++;
            } while (listIndex < paramInfos.size() && paramInfos.get(listIndex) == null);
            YYParamView itemView = (YYParamView) paramContainer.getChildAt(i);
            if (itemView != null) {
                itemView.setSelect(listIndex == selectedIndex);
            }
        }
        // The value strip is rebuilt for the newly selected list index.
        refreshValueViews();
    }

    /**
     * 显示等级分布数据
     */
    final void showLevelData(LevelChatValue value) {
        // A null value shows an empty level chart.
        if (value == null) {
            showEmptyLevelChart();
            return;
        }

        // Only non-zero levels become slices, and their x indices run 0, 1, 2 in the order they
        // are added, so they match the label positions. For example, a zero level0, level1 = 3 and
        // level2 = 5 give labels 优 and 良 at indices 0 and 1, shown as 37.5% and 62.5%.
        int index = -1;
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        if (value.getLevel0() != 0) {
            colors.add(getResources().getColor(R.color.color_offline));
            labels.add("无");
            entries.add(new Entry(value.getLevel0(), 0));
            index = 0;
        }
        if (value.getLevel1() != 0) {
            index++;
            colors.add(getResources().getColor(R.color.zd_you));
            labels.add("优");
            entries.add(new Entry(value.getLevel1(), index));
        }
        if (value.getLevel2() != 0) {
            index++;
            colors.add(getResources().getColor(R.color.zd_liang));
            labels.add("良");
            entries.add(new Entry(value.getLevel2(), index));
        }
        if (value.getLevel3() != 0) {
            index++;
            colors.add(getResources().getColor(R.color.zd_qing));
            labels.add("轻");
            entries.add(new Entry(value.getLevel3(), index));
        }
        if (value.getLevel4() != 0) {
            index++;
            colors.add(getResources().getColor(R.color.zd_zhong));
            labels.add("中");
            entries.add(new Entry(value.getLevel4(), index));
        }
        if (value.getLevel5() != 0) {
            index++;
            colors.add(getResources().getColor(R.color.zd_zong));
            labels.add("重");
            entries.add(new Entry(value.getLevel5(), index));
        }
        if (value.getLevel6() != 0) {
            index++;
            colors.add(getResources().getColor(R.color.zd_yan));
            labels.add("严");
            entries.add(new Entry(value.getLevel6(), index));
        }

        // Colors, labels and entries were filled in step, so the n-th color and label belong to
        // the n-th slice.
        PieDataSet dataSet = new PieDataSet(entries, "等级分布");
        dataSet.setColors(colors);
        dataSet.setValueLineColor(getResources().getColor(R.color.text_black));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(labels, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.m();
        data.setValueTextColor(getResources().getColor(R.color.text_black));
        djfbChart.setData(data);
        djfbChart.clearHighlight();
        djfbChart.invalidate();
        // Redraws at once, then animates the slices in over 1400 ms.
        djfbChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend legend = djfbChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.t();
        chartTime1Text.setVisibility(INVISIBLE);
        showLevelChart();
    }

    /**
     * 显示主要污染物分布数据
     */
    final void showPollutantData(WrwValue value) {
        // An empty total is treated as no data; total_num is used only for this check.
        if (value == null || TextUtils.isEmpty(value.getTotal_num())) {
            showEmptyPollutantChart();
            return;
        }

        // Counts arrive as strings; only those not equal to "0" become slices, and they are
        // numbered from 0 upward in the order they are added. For example, PM2.5 "2" and NO₂ "6",
        // with the others "0", give slices 0 and 1 at 25% and 75%.
        int index = -1;
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        if (!"0".equals(value.getPm25_num())) {
            colors.add(getResources().getColor(R.color.color_chart_1));
            labels.add("PM2.5");
            entries.add(new Entry(Float.parseFloat(value.getPm25_num()), 0));
            index = 0;
        }
        if (!"0".equals(value.getSo2_num())) {
            index++;
            colors.add(getResources().getColor(R.color.color_chart_2));
            labels.add("SO\u2082");
            entries.add(new Entry(Float.parseFloat(value.getSo2_num()), index));
        }
        if (!"0".equals(value.getNo2_num())) {
            index++;
            colors.add(getResources().getColor(R.color.color_chart_3));
            labels.add("NO\u2082");
            entries.add(new Entry(Float.parseFloat(value.getNo2_num()), index));
        }
        if (!"0".equals(value.getCo_num())) {
            index++;
            colors.add(getResources().getColor(R.color.color_chart_4));
            labels.add("CO");
            entries.add(new Entry(Float.parseFloat(value.getCo_num()), index));
        }
        if (!"0".equals(value.getO3_num())) {
            index++;
            colors.add(getResources().getColor(R.color.color_chart_5));
            labels.add("O\u2083");
            entries.add(new Entry(Float.parseFloat(value.getO3_num()), index));
        }
        if (!"0".equals(value.getPm10_num())) {
            index++;
            colors.add(getResources().getColor(R.color.color_chart_6));
            labels.add("PM10");
            entries.add(new Entry(Float.parseFloat(value.getPm10_num()), index));
        }

        // The parallel lists give each slice its fixed pollutant color and label; values are drawn
        // outside the slices with black lines and text.
        PieDataSet dataSet = new PieDataSet(entries, "主要污染物");
        dataSet.setColors(colors);
        dataSet.setValueLineColor(getResources().getColor(R.color.text_black));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(labels, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.m();
        data.setValueTextColor(getResources().getColor(R.color.text_black));
        gxlChart.setData(data);
        gxlChart.clearHighlight();
        gxlChart.invalidate();
        gxlChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend legend = gxlChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.t();
        chartTime2Text.setVisibility(INVISIBLE);
        showPollutantChart();
    }

}
