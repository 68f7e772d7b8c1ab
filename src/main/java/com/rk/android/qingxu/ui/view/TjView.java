/*
 * Shows a station's statistics panel: a row of parameters with the values of the selected one,
 * plus two pie charts for level distribution and pollutant contribution rate. setupView runs once
 * to inflate tj_view, size the sections and call loadData. loadData starts three loaders that all
 * report to a TjViewHandler, and static helpers such as onParamInfosLoaded, showGxlData and
 * showDjfbData take the view and fill it from loaded data. The paramsFetched, gxlFetched and
 * djfbFetched flags track the three requests, and notifyIfAllFetched sends 10025 to the outside
 * callbackHandler once all are set. reload clears the sections and fetches again for a new time
 * range.
 */
package com.rk.android.qingxu.ui.view;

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
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.chart.formatter.PercentFormatter;
import com.rk.android.qingxu.entity.ecological.DjfbValue;
import com.rk.android.qingxu.entity.ecological.GxlValue;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.DjfbLoader;
import com.rk.android.qingxu.request2.GxlLoader;
import com.rk.android.qingxu.request2.ParamInfoLoader;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class TjView extends LinearLayout {

    private Activity activity;
    /**
     * Outside handler that gets 10024 when a load starts and 10025 when all three fetch flags are
     * set; when null, nothing is sent.
     */
    Handler callbackHandler;

    private ZhanDianDetail zhanDianDetail;
    private String typeCode;
    String timeRange;
    private boolean isHistory;
    private boolean initialized;

    /**
     * Handler given to the three loaders and to every ParamView; created in setupView.
     */
    private Handler messageHandler;
    List<ParamInfo> paramInfos;
    /**
     * Index into paramInfos, not into paramContainer's children, which leave out null entries.
     */
    int selectedIndex;
    LinearLayout paramContainer;
    HorizontalScrollView scrollView;
    LinearLayout valueContainer;
    TextView totalIndexText;

    // 等级分布
    private RelativeLayout djfbLayout;
    private LinearLayout djfbContainer;
    PieChart djfbChart;
    TextView djfbTimeText;

    //贡献率
    private RelativeLayout gxlLayout;
    private LinearLayout gxlContainer;
    PieChart gxlChart;
    TextView gxlTimeText;


    /**
     * One flag per request; loadData clears all three before starting, and notifyIfAllFetched
     * needs all three true.
     */
    boolean paramsFetched;
    boolean gxlFetched;
    boolean djfbFetched;

    /**
     * Sets the flag and always returns true.
     */
    static boolean markParamsFetched(TjView view) {
        view.paramsFetched = true;
        return true;
    }

    static boolean markGxlFetched(TjView view) {
        view.gxlFetched = true;
        return true;
    }

    static boolean markDjfbFetched(TjView view) {
        view.djfbFetched = true;
        return true;
    }

    public TjView(Context context) {
        super(context);
    }

    public TjView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupView(Activity activity, Handler callbackHandler, ZhanDianDetail zhanDianDetail,
                                String typeCode, String timeRange, boolean isHistory) {

        // Makes setup one-shot: later calls are ignored, so the activity, handlers and query
        // values from the first call stay in place.
        if (initialized) return;
        initialized = true;

        this.activity = activity;
        this.callbackHandler = callbackHandler;
        this.zhanDianDetail = zhanDianDetail;
        this.typeCode = typeCode;
        this.timeRange = timeRange;
        this.isHistory = isHistory;

        messageHandler = new TjViewHandler(this);

        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.tj_view, this, true);

        paramContainer = (LinearLayout) rootView.findViewById(R.id.llParam);
        valueContainer = (LinearLayout) rootView.findViewById(R.id.llValueLine);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView);

        // 等级分布
        djfbLayout = (RelativeLayout) rootView.findViewById(R.id.rlDjfb);
        djfbContainer = (LinearLayout) rootView.findViewById(R.id.llDjfb);
        djfbChart = (PieChart) rootView.findViewById(R.id.djfbPieChart);

        // 污染物贡献率
        gxlLayout = (RelativeLayout) rootView.findViewById(R.id.rlGxl);
        gxlContainer = (LinearLayout) rootView.findViewById(R.id.llGxl);
        gxlChart = (PieChart) rootView.findViewById(R.id.gxlPieChart);

        // With attachToRoot true, inflate returns this layout itself, so looking up on this or on
        // rootView finds the same views.
        totalIndexText = (TextView) findViewById(R.id.tvZhzs);
        djfbTimeText = (TextView) findViewById(R.id.tvChartTime1);
        gxlTimeText = (TextView) findViewById(R.id.tvChartTime2);
        LinearLayout llParamLayout = (LinearLayout) rootView.findViewById(R.id.llParamLayout);

        ViewGroup.LayoutParams lp = llParamLayout.getLayoutParams();
        // Each section is fixed at 40% of the screen height, e.g. 768 px on a 1920 px screen.
        lp.height = (int) (DeviceUtils.getScreenHeight(this.activity) * 0.40);
        llParamLayout.setLayoutParams(lp);

        lp = djfbLayout.getLayoutParams();
        lp.height = (int) (DeviceUtils.getScreenHeight(this.activity) * 0.40);
        djfbLayout.setLayoutParams(lp);
        // The params object already set on djfbLayout is also given to gxlLayout, so both pie
        // sections share the 40% height.
        gxlLayout.setLayoutParams(lp);

        stylePieChart(djfbChart);
        stylePieChart(gxlChart);


        paramInfos = new ArrayList();

        selectedIndex = 0;

        // Without a station nothing is requested, since loadData reads its code.
        if (this.zhanDianDetail != null) loadData();
    }

    private void stylePieChart(PieChart chart) {
        if (chart == null) return;

        chart.setLogEnabled(false);

        chart.setUsePercentValues(true);
        chart.setDescription("");

        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawCenterText(false);

        chart.setExtraOffsets(5.f, 5.f, 5.f, 5.f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(getResources().getColor(R.color.common_title_color));

        chart.setTransparentCircleColor(getResources().getColor(R.color.common_title_color));
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.setTouchEnabled(true);
    }

    private void loadData() {
        if (callbackHandler != null) {
            Message msg = new Message();
            msg.what = 10024;
            callbackHandler.sendMessage(msg);
        }

        // Cleared before requesting so that flags left from an earlier load cannot satisfy
        // notifyIfAllFetched.
        djfbFetched = false;
        gxlFetched = false;
        paramsFetched = false;

        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));

            // 网络连接失败
            djfbFetched = true;
            gxlFetched = true;
            paramsFetched = true;
            if (messageHandler != null) {
                Message msg = new Message();
                msg.what = 6002;
                messageHandler.sendMessage(msg);
            }

            return;
        }

        // The three loaders share the same station code, type code, time range and history flag,
        // and all report to messageHandler.
        ParamInfoLoader paramInfoLoader = new ParamInfoLoader(activity, messageHandler, zhanDianDetail.getCode(),
                typeCode, timeRange, this.isHistory);
        paramInfoLoader.load();

        GxlLoader gxlLoader  = new GxlLoader(activity, messageHandler, zhanDianDetail.getCode(), typeCode,  timeRange, isHistory);
        gxlLoader.load();

        DjfbLoader djfbLoader = new DjfbLoader(activity, messageHandler, zhanDianDetail.getCode(), typeCode,  timeRange, isHistory);
        djfbLoader.load();
    }

    /**
     * Needs setupView to have run, because the containers are assigned there; the charts are only
     * hidden here, and showGxlChart and showDjfbChart make them visible again.
     */
    public final void reload(String timeRange) {
        this.timeRange = timeRange;
        paramContainer.removeAllViews();
        valueContainer.removeAllViews();
        djfbContainer.setVisibility(INVISIBLE);
        gxlContainer.setVisibility(INVISIBLE);
        loadData();
    }

    final void showParams() {

        // 添加参数
        paramContainer.removeAllViews();

        // A null or empty list leaves the parameter row empty.
        if (paramInfos == null || paramInfos.size() == 0) return;

        for (int i = 0; i < paramInfos.size(); i++) {
            ParamInfo info = paramInfos.get(i);
            if (info == null) continue;
            // Each ParamView gets its list index i rather than its child position, plus the
            // current selection, so nulls skipped here shift positions but not indices.
            paramContainer.addView(new ParamView(activity, messageHandler, info, i, selectedIndex));
        }
    }

    final void showParamValues() {
        // 添加参数值
        valueContainer.removeAllViews();

        if (paramInfos == null) return;
        // A selection past the end of the list shows no values.
        if (paramInfos.size() <= selectedIndex) return;

        ParamInfo info = paramInfos.get(selectedIndex);
        if (info == null || info.getList() == null || info.getList().size() == 0) return;

        for (int i = 0; i < info.getList().size(); i++) {
            // The last value item is built with false in that argument and every other item with
            // true; !isHistory is passed as the final argument.
            if (i == info.getList().size() - 1) {
                valueContainer.addView(new ParamInfoValueView(activity, info.getList(), info.getCode(), info.getType(), i, false, !isHistory));
            } else {
                valueContainer.addView(new ParamInfoValueView(activity, info.getList(), info.getCode(), info.getType(), i, true, !isHistory));
            }
        }

        // new Handler() binds to the calling thread's looper; TjViewScrollRunnable runs 300 ms
        // later, after the new value views have been added.
        Handler h = new Handler();
        Runnable scrollToRight = new TjViewScrollRunnable(this);
        h.postDelayed(scrollToRight, 300);
    }

    /**
     * The empty state still shows the contribution section, with the time text hidden, the header
     * reset without an index and the chart cleared.
     */
    final void showGxlEmpty() {
        gxlTimeText.setText("");
        gxlTimeText.setVisibility(INVISIBLE);
        totalIndexText.setText("污染物贡献率");
        gxlChart.clear();

        showGxlChart();
    }

    final void showGxlChart() {
        gxlContainer.setVisibility(View.VISIBLE);
        gxlChart.setVisibility(View.VISIBLE);
        ViewAnimUtil.playEnterAnimation(gxlChart);
    }

    /**
     * Same empty handling as the contribution chart: time hidden, chart cleared, section still
     * shown.
     */
    final void showDjfbEmpty() {
        djfbTimeText.setText("");
        djfbTimeText.setVisibility(INVISIBLE);
        djfbChart.clear();

        showDjfbChart();
    }

    final void showDjfbChart() {
        djfbContainer.setVisibility(View.VISIBLE);
        djfbChart.setVisibility(View.VISIBLE);
        ViewAnimUtil.playEnterAnimation(djfbChart);
    }

    // 三项数据都已返回时通知外部
    static void notifyIfAllFetched(TjView view) {
        // Sends 10025 whenever all three flags are set; checks made before then send nothing.
        if (view.paramsFetched && view.gxlFetched && view.djfbFetched) {
            if (view.callbackHandler != null) {
                Message msg = new Message();
                msg.what = 10025;
                view.callbackHandler.sendMessage(msg);
            }
        }
    }

    static void onParamInfosLoaded(TjView view, List list) {
        // A null or empty result is ignored, so the parameters shown before stay in place.
        if (list == null || list.size() == 0) return;

        if (view.paramInfos == null) {
            view.paramInfos = new ArrayList<>();
        }
        view.paramInfos.clear();
        view.paramInfos.addAll(list);
        // A new list resets the selection to the first parameter before both rows are rebuilt.
        view.selectedIndex = 0;
        view.showParams();
        view.showParamValues();
    }

    // 污染物贡献率饼图
    static void showGxlData(TjView view, GxlValue value) {
        // A missing value or an empty total index counts as no data and shows the empty state.
        if (value == null || TextUtils.isEmpty(value.getTotal_index())) {
            view.showGxlEmpty();
            return;
        }

        // colors, names and entries are parallel lists: position k in each belongs to the same
        // pollutant, and each Entry's second argument is that position.
        List<Integer> colors = new ArrayList<>();
        colors.add(view.getResources().getColor(R.color.color_chart_1));
        colors.add(view.getResources().getColor(R.color.color_chart_2));
        colors.add(view.getResources().getColor(R.color.color_chart_3));
        colors.add(view.getResources().getColor(R.color.color_chart_4));
        colors.add(view.getResources().getColor(R.color.color_chart_5));
        colors.add(view.getResources().getColor(R.color.color_chart_6));

        List<String> names = new ArrayList<>();
        names.add("PM2.5");
        names.add("SO\u2082");
        names.add("NO\u2082");
        names.add("CO");
        names.add("O\u2083");
        names.add("PM10");

        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(value.getPm25Gxl(), 0));
        entries.add(new Entry(value.getSO2Gxl(), 1));
        entries.add(new Entry(value.getNO2Gxl(), 2));
        entries.add(new Entry(value.getCOGxl(), 3));
        entries.add(new Entry(value.getO3Gxl(), 4));
        entries.add(new Entry(value.getPM10Gxl(), 5));

        PieDataSet dataSet = new PieDataSet(entries, "贡献率");
        dataSet.setColors(colors);
        dataSet.setValueLineColor(view.getResources().getColor(R.color.white));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(names, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.m();
        data.setValueTextColor(view.getResources().getColor(R.color.white));
        view.gxlChart.setData(data);
        view.gxlChart.clearHighlight();
        view.gxlChart.invalidate();
        view.gxlChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = view.gxlChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.t();

        // The header carries the total index, e.g. 污染物贡献率（综合指数：3.2）.
        view.totalIndexText.setText("污染物贡献率（综合指数：" + value.getTotal_index() + "）");
        view.gxlTimeText.setText(view.timeRange);
        view.gxlTimeText.setVisibility(View.VISIBLE);
        view.showGxlChart();
    }

    // 等级分布饼图，只显示占比不为0的等级
    static void showDjfbData(TjView view, DjfbValue value) {
        // A null value or a total of 0 shows the empty state.
        if (value == null || value.getTotal() == 0) {
            view.showDjfbEmpty();
            return;
        }

        // index holds the x position of the last slice added, so entries stay numbered 0, 1, 2...
        // in step with names and colors even when levels are skipped. Example: levels 0 and 1 at
        // 0, level 2 at 30 and level 5 at 70 give (30, 0) as 良 and (70, 1) as 重.
        int index = -1;
        List<Integer> colors = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        if (value.getLevel0Persent() != 0.0F) {
            colors.add(view.getResources().getColor(R.color.color_offline));
            names.add("无");
            entries.add(new Entry(value.getLevel0Persent(), 0));
            // Level 0 sets index to 0 directly; when it is skipped, the first later level raises
            // index from -1 to 0.
            index = 0;
        }
        if (value.getLevel1Persent() != 0.0F) {
            index++;
            colors.add(view.getResources().getColor(R.color.zd_you));
            names.add("优");
            entries.add(new Entry(value.getLevel1Persent(), index));
        }
        if (value.getLevel2Persent() != 0.0F) {
            index++;
            colors.add(view.getResources().getColor(R.color.zd_liang));
            names.add("良");
            entries.add(new Entry(value.getLevel2Persent(), index));
        }
        if (value.getLevel3Persent() != 0.0F) {
            index++;
            colors.add(view.getResources().getColor(R.color.zd_qing));
            names.add("轻");
            entries.add(new Entry(value.getLevel3Persent(), index));
        }
        if (value.getLevel4Persent() != 0.0F) {
            index++;
            colors.add(view.getResources().getColor(R.color.zd_zhong));
            names.add("中");
            entries.add(new Entry(value.getLevel4Persent(), index));
        }
        if (value.getLevel5Persent() != 0.0F) {
            index++;
            colors.add(view.getResources().getColor(R.color.zd_zong));
            names.add("重");
            entries.add(new Entry(value.getLevel5Persent(), index));
        }
        if (value.getLevel6Persent() != 0.0F) {
            index++;
            colors.add(view.getResources().getColor(R.color.zd_yan));
            names.add("严");
            entries.add(new Entry(value.getLevel6Persent(), index));
        }

        PieDataSet dataSet = new PieDataSet(entries, "等级分布");
        dataSet.setColors(colors);
        dataSet.setValueLineColor(view.getResources().getColor(R.color.white));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(names, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.m();
        data.setValueTextColor(view.getResources().getColor(R.color.white));
        view.djfbChart.setData(data);
        view.djfbChart.clearHighlight();
        view.djfbChart.invalidate();
        view.djfbChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = view.djfbChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.t();

        view.djfbTimeText.setText(view.timeRange);
        view.djfbTimeText.setVisibility(View.VISIBLE);
        view.showDjfbChart();
    }

    // Maps a child position in paramContainer to its index in paramInfos, skipping null entries.
    private static int childToListIndex(TjView view, int childPos) {
        // Example: paramInfos [A, null, B] produces children for A and B only; childPos 1 passes
        // over the null and returns 2. Returns -1 when there are fewer non-null entries than
        // childPos + 1.
        int seen = -1;
        for (int j = 0; j < view.paramInfos.size(); j++) {
            if (view.paramInfos.get(j) != null && ++seen == childPos) return j;
        }
        return -1;
    }

    static void selectParam(TjView view, int index) {
        // Selecting the parameter already shown does nothing.
        if (view.selectedIndex == index) return;

        view.selectedIndex = index;
        if (view.paramContainer.getChildCount() > 0) {
            for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
                ParamView paramView = (ParamView) view.paramContainer.getChildAt(i);
                if (paramView != null) {
                    // Child positions are mapped back to list indices because showParams skips
                    // null entries, so the two numberings can differ.
                    paramView.setSelect(childToListIndex(view, i) == view.selectedIndex);
                }
            }
        }
        view.showParamValues();
    }
}
