/*
 * Shows parameter statistics for one time period: a row of parameter tabs, a scrollable series of
 * value points for the selected tab, and a pie chart of the six quality classes. bind sets the
 * view up once and starts two loads through its own handler. Their results reach the static
 * callbacks onParamsLoaded and onDjfbLoaded, which fill paramList, render tabs and values, and
 * draw the chart. resultHandler gets message 10024 when loading starts and 10025 from
 * onLoadFinished once paramsLoaded and pieLoaded are both true. changeTime repeats the loads for a
 * new time text, and onParamSelected switches tabs and re-renders only the values.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.WaterDjfbLoader;
import com.rk.android.qingxu.request.WaterTjLoader;
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.chart.formatter.PercentFormatter;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.ui.service.environment.entity.WaterDjfbValue;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示参数统计的View
 */
public class WaterTjView extends LinearLayout {

    private Activity activity;
    /**
     * Internal handler given to both loaders and to every tab; it is created in bind.
     */
    private Handler handler;
    /**
     * Outside receiver for the start and finish messages; it may be null.
     */
    Handler resultHandler;
    LinearLayout paramContainer;
    LinearLayout valueLineContainer;
    HorizontalScrollView scrollView;
    private RelativeLayout djfbLayout;
    private LinearLayout djfbContainer;
    PieChart pieChart;
    TextView chartTime1;
    private TextView chartTime2;
    /**
     * Guards bind so a second call does nothing and the first host, handler and keys stay in
     * place.
     */
    private boolean initialized;
    private String timeKey;
    String timeText;
    private boolean weekMode;
    List<ParamInfo> paramList;
    /**
     * Index into paramList, not into the tab views, because null entries get no tab.
     */
    int selectedIndex;
    /**
     * Completion flags read by onLoadFinished; loadData clears both, or sets both at once when
     * offline.
     */
    boolean paramsLoaded;
    boolean pieLoaded;

    public WaterTjView(Context context) {
        super(context);
    }

    public WaterTjView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    /**
     * Must run before any other method, since it inflates the layout and assigns every view the
     * others use; the loads start only when timeKey is non-empty.
     */
    public final void bind(Activity host, Handler delegate, String timeKey, String timeText, boolean weekMode) {
        if (initialized)
            return;
        initialized = true;
        activity = host;
        resultHandler = delegate;
        this.timeKey = timeKey;
        this.timeText = timeText;
        this.weekMode = weekMode;
        handler = new WaterTjHandler(this);
        View view = LayoutInflater.from(activity).inflate(R.layout.water_tj_view, this, true);

        paramContainer = (LinearLayout) view.findViewById(R.id.llParam);
        valueLineContainer = (LinearLayout) view.findViewById(R.id.llValueLine);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        djfbLayout = (RelativeLayout) view.findViewById(R.id.rlDjfb);
        djfbContainer = (LinearLayout) view.findViewById(R.id.llDjfb);
        pieChart = (PieChart) view.findViewById(R.id.djfbPieChart);
        chartTime1 = (TextView) findViewById(R.id.tvChartTime1);
        chartTime2 = (TextView) findViewById(R.id.tvChartTime2);
        LinearLayout paramLayout = (LinearLayout) view.findViewById(R.id.llParamLayout);
        ViewGroup.LayoutParams lp1 = paramLayout.getLayoutParams();
        // The tab area and the chart area each take 40% of the screen height, for example 768
        // pixels each on a 1920-pixel screen.
        lp1.height = (int) (DeviceUtils.getScreenHeight(activity) * 0.4);
        paramLayout.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = djfbLayout.getLayoutParams();
        lp2.height = (int) (DeviceUtils.getScreenHeight(activity) * 0.4);
        djfbLayout.setLayoutParams(lp2);

        if (pieChart != null) {
            pieChart.setLogEnabled(false);
            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");
            pieChart.setExtraOffsets(5.0F, 10.0F, 5.0F, 5.0F);

            pieChart.setDragDecelerationFrictionCoef(0.95F);
            pieChart.setDrawCenterText(false);
            // This later call replaces the offsets set above, so all four end up as 5.
            pieChart.setExtraOffsets(5.0F, 5.0F, 5.0F, 5.0F);

            pieChart.setDrawHoleEnabled(true);

            pieChart.setHoleColor(getResources().getColor(R.color.common_title_color));
            pieChart.setTransparentCircleColor(getResources().getColor(R.color.common_title_color));
            pieChart.setTransparentCircleAlpha(110);
            pieChart.setHoleRadius(58F);
            pieChart.setTransparentCircleRadius(61F);
            pieChart.setRotationAngle(0.0F);

            // enable rotation of the chart by touch
            pieChart.setRotationEnabled(true);

            pieChart.setHighlightPerTapEnabled(true);

            pieChart.setTouchEnabled(true);
        }

        // A fresh list and the first tab are set before the first load, so the callbacks always
        // have a list to fill.
        this.paramList = new ArrayList<ParamInfo>();
        this.selectedIndex = 0;
        if (this.timeKey != null && !TextUtils.isEmpty(timeKey)) {
            loadData();
        }
    }

    /**
     * Announces the start to resultHandler, then fires both loaders together; they share handler
     * and report separately.
     */
    private void loadData() {
        if(resultHandler != null){
            Message msg = new Message();
            msg.what = 10024;
            resultHandler.sendMessage(msg);
        }
        pieLoaded = paramsLoaded = false;
        if (AndroidUtil.isNetworkAvailable()) {
            new WaterTjLoader(activity, handler, this.timeKey, this.timeText, this.weekMode).requestWaterTj();
            new WaterDjfbLoader(activity, handler, this.timeKey, this.timeText, this.weekMode).requestWaterDjfb();
        } else {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            // Offline, both flags are set so the onLoadFinished check can pass, and 6002 is posted
            // instead.
            paramsLoaded = pieLoaded = true;
            if(handler != null){
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Keeps timeKey and weekMode and swaps only the time text, clearing both rows and hiding the
     * chart container before refetching.
     */
    public final void changeTime(String timeText) {
        this.timeText = timeText;
        paramContainer.removeAllViews();
        valueLineContainer.removeAllViews();
        djfbContainer.setVisibility(View.INVISIBLE);
        loadData();
    }

    /**
     * Each tab gets its list index i as its position, so a null entry leaves a gap in the
     * positions.
     */
    final void renderParams() {
        paramContainer.removeAllViews();
        if (paramList == null || paramList.size() == 0) {
            return;
        }
        for (int i = 0; i < paramList.size(); i++) {
            ParamInfo info = paramList.get(i);
            if (info != null) {
                paramContainer.addView(new WaterParamView(activity, handler, info, i, selectedIndex));
            }
        }
    }

    final void renderValues() {
        valueLineContainer.removeAllViews();
        // Nothing is drawn when selectedIndex is past the end or the selected entry has no values.
        if (paramList == null || paramList.size() <= selectedIndex) {
            return;
        }
        ParamInfo element = paramList.get(selectedIndex);
        if (element == null || element.getList() == null || element.getList().size() == 0) {
            return;
        }
        for (int i = 0; i < element.getList().size(); i++) {
            // Only the last point is built without a divider.
            if (i == element.getList().size() - 1) {
                // The week flag passed is the inverse of weekMode, so week-style times appear only
                // when weekMode is false.
                valueLineContainer.addView(new WaterParamInfoValueView(activity, element.getList(), element.getCode(), element.getType(), i, false, !weekMode));
            } else {
                valueLineContainer.addView(new WaterParamInfoValueView(activity, element.getList(), element.getCode(), element.getType(), i, true, !weekMode));
            }
        }
        // A Handler bound to the calling thread's looper runs WaterTjScrollRunnable 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new WaterTjScrollRunnable(this), 300);
    }

    /**
     * Clears the chart and its time label but still shows the container, so an empty result
     * replaces the old chart instead of leaving it on screen.
     */
    final void showEmptyChart() {
        chartTime1.setText("");
        chartTime1.setVisibility(View.INVISIBLE);
        pieChart.clear();
        showChart();
    }

    final void showChart() {
        djfbContainer.setVisibility(View.VISIBLE);
        pieChart.setVisibility(View.VISIBLE);
        ViewAnimUtil.playEnterAnimation(pieChart);
    }

    // 参数统计和等级分布都加载完成后通知外部
    static void onLoadFinished(WaterTjView view) {
        // 10025 is sent only when both flags are true; calling this earlier does nothing.
        if (view.paramsLoaded && view.pieLoaded) {
            if (view.resultHandler != null) {
                Message msg = new Message();
                msg.what = 10025;
                view.resultHandler.sendMessage(msg);
            }
        }
    }

    /**
     * A null or empty result keeps the previous parameters and views; otherwise the list is
     * replaced and the selection returns to the first entry.
     */
    static void onParamsLoaded(WaterTjView view, List list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (view.paramList == null) {
            view.paramList = new ArrayList<ParamInfo>();
        }
        view.paramList.clear();
        view.paramList.addAll(list);
        view.selectedIndex = 0;
        view.renderParams();
        view.renderValues();
    }

    static void onDjfbLoaded(WaterTjView view, WaterDjfbValue value) {
        // A missing value or a zero total draws the empty chart.
        if (value == null || value.getTotal() == 0) {
            view.showEmptyChart();
            return;
        }
        // Only classes with a non-zero count get a slice, and their x indices stay consecutive:
        // with I类 at 0, II类 at 3 and III类 at 5, index goes from -1 to 0 for II类 and 1 for III类.
        // Each of the six keys must hold an integer string, or parseInt throws.
        int index = -1;
        List<Integer> colors = new ArrayList<Integer>();
        List<String> xVals = new ArrayList<String>();
        List<Entry> entries = new ArrayList<Entry>();
        if (Integer.parseInt((String) value.getDataset().get("I类")) != 0) {
            colors.add(Integer.valueOf(view.getResources().getColor(R.color.water_level1)));
            xVals.add("I类");
            entries.add(new Entry(Integer.parseInt((String) value.getDataset().get("I类")), 0));
            index = 0;
        }
        if (Integer.parseInt((String) value.getDataset().get("II类")) != 0) {
            index++;
            colors.add(Integer.valueOf(view.getResources().getColor(R.color.water_level2)));
            xVals.add("II类");
            entries.add(new Entry(Integer.parseInt((String) value.getDataset().get("II类")), index));
        }
        if (Integer.parseInt((String) value.getDataset().get("III类")) != 0) {
            index++;
            colors.add(Integer.valueOf(view.getResources().getColor(R.color.water_level3)));
            xVals.add("III类");
            entries.add(new Entry(Integer.parseInt((String) value.getDataset().get("III类")), index));
        }
        if (Integer.parseInt((String) value.getDataset().get("IV类")) != 0) {
            index++;
            colors.add(Integer.valueOf(view.getResources().getColor(R.color.water_level4)));
            xVals.add("IV类");
            entries.add(new Entry(Integer.parseInt((String) value.getDataset().get("IV类")), index));
        }
        if (Integer.parseInt((String) value.getDataset().get("V类")) != 0) {
            index++;
            colors.add(Integer.valueOf(view.getResources().getColor(R.color.water_level5)));
            xVals.add("V类");
            entries.add(new Entry(Integer.parseInt((String) value.getDataset().get("V类")), index));
        }
        if (Integer.parseInt((String) value.getDataset().get("劣V类")) != 0) {
            index++;
            colors.add(Integer.valueOf(view.getResources().getColor(R.color.water_level6)));
            xVals.add("劣V类");
            entries.add(new Entry(Integer.parseInt((String) value.getDataset().get("劣V类")), index));
        }
        PieDataSet dataSet = new PieDataSet(entries, "等级分布");
        dataSet.setColors(colors);
        dataSet.setValueLineColor(view.getResources().getColor(R.color.white));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // xVals and colors were filled in the same order as entries, so labels, colours and slices
        // line up.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.m();
        data.setValueTextColor(view.getResources().getColor(R.color.white));
        view.pieChart.setData(data);
        view.pieChart.clearHighlight();
        view.pieChart.invalidate();
        view.pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend legend = view.pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.t();
        // The caption is the time text current when the data arrived.
        view.chartTime1.setText(view.timeText);
        view.chartTime1.setVisibility(View.VISIBLE);
        view.showChart();
    }

    /**
     * Re-renders only when the index changes; tapping the selected tab again does nothing.
     */
    static void onParamSelected(WaterTjView view, int index) {
        if (view.selectedIndex != index) {
            view.selectedIndex = index;
            if (view.paramContainer.getChildCount() > 0) {
                // Tabs exist only for non-null entries, so each child's list index is found by
                // skipping nulls: with [A, null, B], child 0 maps to 0 and child 1 maps to 2,
                // matching the positions renderParams gave them.
                int listIndex = -1;
                for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
                    do {
                        listIndex++;
                    } while (listIndex < view.paramList.size() && view.paramList.get(listIndex) == null);
                    WaterParamView child = (WaterParamView) view.paramContainer.getChildAt(i);
                    if (child != null) {
                        child.setSelect(listIndex == view.selectedIndex);
                    }
                }
            }
            view.renderValues();
        }
    }
}
