/*
 * Plots one parameter's time series for up to five compared stations on a line chart, and lists
 * the same stations with their value at a chosen point. initialize runs once: it keeps the
 * caller's handler as callback, creates an internal Handler, inflates the layout, configures the
 * chart and, given a station code, requests data. Results come back to the internal handler as a
 * List of ParamInfo. setParamInfos then rebuilds the parameter selector and the chart, and
 * refreshChart rebuilds the station list and fills its values. Chart taps, parameter switches and
 * changeDate re-run these later steps; callback gets 10024 when a load begins and 10025 when it
 * ends.
 */
package com.rk.android.qingxu.ui.service.environment.view;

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
import android.widget.LinearLayout;

import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.charting.highlight.Highlight;
import com.rk.android.qingxu.charting.interfaces.datasets.ILineDataSet;
import com.rk.android.qingxu.chart.charts.LineChart;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.components.XAxis;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.LineData;
import com.rk.android.qingxu.chart.data.LineDataSet;
import com.rk.android.qingxu.chart.listener.OnChartValueSelectedListener;
import com.rk.android.qingxu.ecological.request.StationParamLoader;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ParamInfoValue;
import com.rk.android.qingxu.ui.service.environment.adapter.CompareStationAdapter;
import com.rk.android.qingxu.ui.service.environment.entity.CompareStationItem;
import com.rk.android.qingxu.ui.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Both constructors only call LinearLayout's, so nothing is inflated until initialize runs.
 * changeDate needs initialize first because it uses paramLayout and chart.
 */
public class StationCompareView extends LinearLayout {

    /**
     * Source of the inflater, resources, strings and loader context; initialize stores it once.
     */
    private Activity activity;
    /**
     * Internal handler built by initHandler. It is given to the loader and to every ParamView, and
     * it receives the 20003, 20004, 6002 and 10004 messages.
     */
    private Handler handler;
    /**
     * The handler passed into initialize. Only notifyLoadStart and notifyLoadComplete write to it,
     * sending 10024 and 10025; when it is null no notifications are sent.
     */
    private Handler callback;
    /**
     * When empty, setupAdapter skips the first load; changeDate loads regardless.
     */
    private String stationCode;
    /**
     * loadData strips the dashes from this value. In day mode it should be year-month-day;
     * otherwise it should be year-month, and the first two parts are parsed as numbers.
     */
    private String date;
    /**
     * Chooses the query window and the mode argument ("1" or "2") in loadData, and which time text
     * buildTimeLabels uses.
     */
    private boolean dayMode;
    /**
     * Makes initialize one-shot: later calls return at once, even with different arguments.
     */
    private boolean initialized = false;

    /**
     * Holds one ParamView per non-null parameter; selectParam casts each child back to ParamView.
     */
    private LinearLayout paramLayout;
    private LineChart chart;
    private MyListView stationList;
    /**
     * Wraps compareItems, the same list object that updateCompareItems clears and refills. It
     * receives that list again through setItems after each value update.
     */
    private CompareStationAdapter adapter;

    /**
     * Null until setupAdapter creates it. Each entry's more-area list holds one ParamInfo per
     * compared station, and that entry's data list is the station's series.
     */
    private List<ParamInfo> paramInfos;
    /**
     * Created once and mutated in place, never replaced, because the adapter holds this same
     * reference.
     */
    private List<CompareStationItem> compareItems = new ArrayList<CompareStationItem>();

    /**
     * Index into paramInfos of the parameter on screen; it is reset to 0 whenever new data
     * arrives.
     */
    private int selectedParam;
    /**
     * Chart point whose values the list shows, with -1 meaning none chosen yet. It survives
     * parameter switches and reloads, and updateCompareItems pulls it back into range.
     */
    int selectedXIndex = -1;

    public StationCompareView(Context context) {
        super(context);
    }

    public StationCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化视图
     */
    public void initialize(Activity activity, Handler handler, String stationCode, String date,
                           boolean dayMode) {
        // A second call returns here, so the views, handler and chart listener are set up only
        // once.
        if (initialized == true) {
            return;
        }
        initialized = true;

        this.activity = activity;
        // The caller's handler becomes callback, not handler; initHandler fills the handler field
        // next.
        this.callback = handler;
        this.stationCode = stationCode;
        this.date = date;
        this.dayMode = dayMode;

        // Order matters. The handler must exist before loadData and refreshParamViews hand it out,
        // and the layout must be inflated before initChart reads chart. setupAdapter, which may
        // start the load, needs both stationList and the handler.
        initHandler();

        initViews();

        initChart();

        setupAdapter();
    }

    /**
     * 创建Adapter
     */
    private void setupAdapter() {
        // Starts with an empty parameter list and the first parameter selected; setParamInfos
        // fills the list when data arrives.
        paramInfos = new ArrayList<ParamInfo>();
        selectedParam = 0;

        // The adapter gets compareItems itself, so later in-place edits of that list are what it
        // shows.
        adapter = new CompareStationAdapter(activity, compareItems);
        stationList.setAdapter(adapter);

        // Without a station code nothing is requested, and the view stays empty until changeDate
        // is called.
        if (TextUtils.isEmpty(stationCode) == true) {
            return;
        }

        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Sent before the network check, so the offline path below must still end the load; it
        // does so through the 6002 message.
        notifyLoadStart();

        // When offline, a toast is shown and no request is made.
        if (AndroidUtil.isNetworkAvailable() == false) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));

            // The 6002 message reaches the internal handler, which sends 10025 to callback,
            // pairing the 10024 sent above.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }

        // Day mode asks for one day and passes "1" to the loader; month mode asks for the whole
        // month and passes "2". The other loader arguments are the same in both branches.
        if (dayMode == true) {
            // Dashes are removed and a time of day is appended, so yyyy-MM-dd becomes
            // yyyyMMdd000000 for the start and yyyyMMdd235959 for the end.
            String startTime = date.replaceAll("-", "") + "000000";
            String endTime = date.replaceAll("-", "") + "235959";

            Log.e("StatisticsView", "startTime:" + startTime + "endTime:" + endTime);

            StationParamLoader paramLoader = new StationParamLoader(activity, false, handler,
                    "4", stationCode,
                    "1", startTime, endTime);

            // The loader is given the internal handler, whose 20003 and 20004 cases end the load.
            paramLoader.load();
        } else {
            // In month mode date holds only the year and month, so "01" supplies the first day:
            // yyyy-MM becomes yyyyMM01000000.
            String startTime = date.replaceAll("-", "") + "01" + "000000";
            // The first two dash-separated parts must be numbers, or Integer.valueOf throws
            // NumberFormatException. A date with no dash throws ArrayIndexOutOfBoundsException on
            // the month lookup.
            String[] s_datetime = date.split("-");
            int year = Integer.valueOf(s_datetime[0]);
            int month = Integer.valueOf(s_datetime[1]);
            int dayCount = DateUtil.daysInMonth(year, month);
            // The value daysInMonth returns is appended as the day, so a result of 30 gives
            // yyyyMM30000000, time 000000 on that day.
            String endTime = date.replaceAll("-", "") + dayCount + "000000";

            StationParamLoader paramLoader = new StationParamLoader(activity, false, handler,
                    "4", stationCode,
                    "2", startTime, endTime);

            paramLoader.load();
        }
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        // Created with the no-argument constructor, so it is bound to the Looper of the thread
        // calling initialize, and that thread must have one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other message code is ignored.
                switch (msg.what) {
                    // 返回参数数据
                    case 20003:
                        // Completion is reported before the data is applied, so callback hears
                        // 10025 even when setParamInfos ignores an empty list.
                        notifyLoadComplete();

                        // The cast checks only that obj is a List; a list holding other types
                        // fails later, when its elements are read.
                        setParamInfos((List<ParamInfo>) msg.obj);
                        break;

                    case 6002:
                    // Both codes end the loading state without touching paramInfos, the chart or
                    // the list.
                    case 20004:
                        notifyLoadComplete();

                        break;

                    // 选中参数
                    case 10004:
                        // obj must be an Integer index into paramInfos; a null obj throws
                        // NullPointerException on unboxing.
                        int classIndex = (Integer) msg.obj;
                        selectParam(classIndex);
                        break;
                }
            }

        };
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // With attachToRoot true, the inflated layout becomes a child of this view and the
        // returned view is this view, so the lookups below search this view's children.
        View view = LayoutInflater.from(activity).inflate(R.layout.station_compare_view, this, true);

        paramLayout = (LinearLayout) view.findViewById(R.id.llParam);

        chart = (LineChart) view.findViewById(R.id.chart);

        stationList = (MyListView) view.findViewById(R.id.lvStations);

        // 设置图表大小
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        // Height is 40 percent of the screen height. A value of 1920 gives 768.
        params.height = (int) (DeviceUtils.getScreenHeight(
                (Context) activity) * 0.4);
        chart.setLayoutParams(params);
    }

    /**
     * 通知加载完成
     */
    void notifyLoadComplete() {
        // Skipped when initialize received a null handler.
        if (callback != null) {
            Message msg = new Message();
            msg.what = 10025;
            callback.sendMessage(msg);
        }
    }

    /**
     * 通知加载开始
     */
    private void notifyLoadStart() {
        // Called at the start of every loadData, including the offline ones.
        if (callback != null) {
            Message msg = new Message();
            msg.what = 10024;
            callback.sendMessage(msg);
        }
    }

    /**
     * 设置指标数据
     */
    void setParamInfos(List<ParamInfo> paramInfos) {
        // A null or empty result returns without clearing anything, so the parameters and chart
        // already shown stay.
        if (paramInfos == null || paramInfos.size() == 0) {
            return;
        }

        // Reuses the existing list; the null branch only matters if this runs before setupAdapter.
        if (this.paramInfos == null) {
            this.paramInfos = new ArrayList<ParamInfo>();
        }
        // Elements are copied, so later changes to the message's list do not reach the view.
        this.paramInfos.clear();
        this.paramInfos.addAll(paramInfos);

        // Reset before rebuilding because the old index may point past the end of the new list.
        selectedParam = 0;
        refreshParamViews();
        // refreshChart reads paramInfos.get(selectedParam), so it must run after the copy and the
        // index reset above.
        refreshChart();
    }

    /**
     * 更新指标视图
     */
    private void refreshParamViews() {
        // Cleared first, so an empty list leaves no stale parameter buttons.
        paramLayout.removeAllViews();
        if (paramInfos == null || paramInfos.size() == 0) {
            return;
        }

        for (int i = 0; i < paramInfos.size(); i++) {
            ParamInfo paramInfo = paramInfos.get(i);
            // A null entry gets no view but keeps its index, so each ParamView's index i is its
            // position in paramInfos.
            if (paramInfo == null) {
                continue;
            }
            // Each ParamView gets the internal handler, its own index i and selectedParam; handler
            // case 10004 treats its obj as such an index.
            View pv = new com.rk.android.qingxu.ui.view.ParamView(activity, handler, paramInfo, i,
                    selectedParam);
            paramLayout.addView(pv);
        }
    }

    /**
     * 刷新图表
     */
    private void refreshChart() {
        // Each entry of the more-area list is one station's series for the selected parameter;
        // selectedParam must be a valid index here.
        List<ParamInfo> list = paramInfos.get(selectedParam).getMoreAreaDataList();
        // With no series the method returns before updateCompareItems, so the old chart and list
        // values stay.
        if (list == null || list.size() <= 0) {
            return;
        }

        List<String> xValue = buildTimeLabels(list.get(0).getDataList());

        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        ILineDataSet dataSet1 = null;
        int size = list.size();
        // This loop runs only when there are more than five series, adding each one with
        // color_chart_1; the switch below has no case for those sizes.
        for (int i = 0; size > 5 && i < size; i++) {
            dataSet1 = createDataSet(list.get(i).getDataList(), paramInfos.get(selectedParam).getName(),
                    activity.getResources().getColor(R.color.color_chart_1));
            dataSets.add(dataSet1);
        }

        // Sizes one to five add one line per station, colored color_chart_1 to color_chart_5 in
        // list order. updateCompareItems uses the same order for circle_color1 to circle_color5,
        // so each list dot matches its line. Every line carries the parameter name as its label.
        switch (list.size()) {
            case 1:

                dataSets.add(createDataSet(list.get(0).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_1)));
                break;
            case 2:
                dataSets.add(createDataSet(list.get(0).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_1)));
                dataSets.add(createDataSet(list.get(1).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_2)));
                break;
            case 3:
                dataSets.add(createDataSet(list.get(0).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_1)));
                dataSets.add(createDataSet(list.get(1).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_2)));
                dataSets.add(createDataSet(list.get(2).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_3)));
                break;
            case 4:
                dataSets.add(createDataSet(list.get(0).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_1)));
                dataSets.add(createDataSet(list.get(1).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_2)));
                dataSets.add(createDataSet(list.get(2).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_3)));
                dataSets.add(createDataSet(list.get(3).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_4)));
                break;
            case 5:
                dataSets.add(createDataSet(list.get(0).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_1)));
                dataSets.add(createDataSet(list.get(1).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_2)));
                dataSets.add(createDataSet(list.get(2).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_3)));
                dataSets.add(createDataSet(list.get(3).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_4)));
                dataSets.add(createDataSet(list.get(4).getDataList(), paramInfos.get(selectedParam)
                                .getName(),
                        activity.getResources().getColor(R.color.color_chart_5)));
                break;
        }

        // The first station's data list supplies the x labels. Each Entry's x index from
        // createDataSet is its position in its own series, so the i-th point of every line sits
        // under the i-th label.
        LineData data = new LineData(buildTimeLabels(list.get(0).getDataList()), dataSets);
        chart.setData(data);
        // Redraws with the new data; updateCompareItems then rebuilds the list from the same
        // series.
        chart.invalidate();

        // 更新对比站点列表
        updateCompareItems();
    }

    /**
     * 创建折线
     */
    private LineDataSet createDataSet(List<ParamInfoValue> infoValues, String label, int color) {
        List<Object> paramValues = new ArrayList<Object>();

        // Values are first gathered as objects, then parsed in a second pass.
        int size = infoValues.size();
        for (int i = 0; i < size; i++) {
            ParamInfoValue paramInfoValue = infoValues.get(i);
            // getSignalValue returns an Object; it is kept as is and converted to text below.
            paramValues.add(paramInfoValue.getSignalValue());

        }

        ArrayList<Entry> values = new ArrayList<Entry>();
        size = paramValues.size();
        for (int i = 0; i < size; i++) {
            // String.valueOf turns a null object into the text "null", which the next check
            // catches.
            String pv = String.valueOf(paramValues.get(i));
            // Missing values are plotted as 0, so a gap shows as a drop to zero. Example: values
            // 12.5, null and "" give entries 12.5, 0 and 0 at indexes 0, 1 and 2.
            if (TextUtils.isEmpty(pv) == true || "null".equals(pv)) {
                pv =
                        "0";
            }
            // Any other non-numeric text throws NumberFormatException here.
            float value = Float.valueOf(pv);
            // The x index is the point's position in the series, matching the label at that
            // position.
            values.add(new Entry(value, i));
        }

        LineDataSet set = new LineDataSet(values, label);
        set.setLineWidth(1.5f);
        set.setCircleRadius(4f);
        set.setDrawValues(false);

        set.setColor(color);
        set.setCircleColor(color);

        return set;
    }

    /**
     * 创建X轴时间
     */
    private List<String> buildTimeLabels(List<ParamInfoValue> list) {
        List<String> xValues = new ArrayList<String>();
        // One label per data point, in order, so label positions match the Entry indexes from
        // createDataSet. The text getter depends on dayMode.
        int nCount = list.size();
        for (int i = 0; i < nCount; i++) {
            // 根据统计类型创建时间
            if (dayMode == true) {
                xValues.add(list.get(i).getDisplayTime());
            } else {
                xValues.add(list.get(i).getWeekDisplayTime());
            }
        }
        return xValues;
    }

    /**
     * 初始化折线图设置
     */
    private void initChart() {
        // Runs once from initialize, after initViews has found chart.
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelsToSkip(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        chart.getAxisLeft().setStartAtZero(true);

        chart.getAxisRight().setEnabled(false);

        chart.setDescription("");
        chart.setScaleYEnabled(false);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        // With the legend hidden and every line given the same label, the list's circle_color dots
        // are what tell the stations apart.
        legend.setEnabled(false);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Log.d("http", "setIndex = " + dataSetIndex + "  ---------------------------------------");
                Log.d("http", "XIndex = " + h.getXIndex() + "  ---------------------------------------");
                // Stored in the field, not only passed on, so that updateCompareItems can keep the
                // same point after a parameter switch or reload while it is still in range.
                selectedXIndex = h.getXIndex();
                updateItemValues(selectedXIndex);
            }

            // Clearing the highlight leaves the list showing the last chosen point.
            @Override
            public void onNothingSelected() {
            }

        });
    }

    /**
     * 重置
     */
    private void resetChart() {
        // Clears only the parameter buttons and the chart; paramInfos, compareItems and
        // selectedXIndex stay until new data replaces them.
        paramLayout.removeAllViews();
        clearChart();
    }

    /**
     * 清空图表
     */
    private void clearChart() {
        chart.clear();
    }

    /**
     * 切换日期
     */
    public void changeDate(String date) {
        // Unlike the first load, this loads even when stationCode is empty. The new date must
        // follow the format that dayMode expects.
        this.date = date;
        // Reset before loading, so the previous date's chart and buttons are gone while the new
        // request runs.
        resetChart();
        loadData();
    }

    /**
     * 选择参数
     */
    void selectParam(int classIndex) {
        // Choosing the parameter already shown does nothing, so the chart is not redrawn.
        if (selectedParam == classIndex) {
            return;
        }

        selectedParam = classIndex;

        // Each child is cast to ParamView, which holds because refreshParamViews adds only
        // ParamViews. Child i is marked selected when i equals the new index.
        if (paramLayout.getChildCount() > 0) {
            for (int i = 0; i < paramLayout.getChildCount(); i++) {
                com.rk.android.qingxu.ui.view.ParamView child = (com.rk.android.qingxu.ui.view.ParamView) paramLayout.getChildAt(i);
                if (child != null) {
                    child.setSelect(i == selectedParam);
                }
            }
        }

        // 刷新图表
        refreshChart();
    }

    /**
     * 更新对比站点列表
     */
    private void updateCompareItems() {
        // 清空旧值
        compareItems.clear();

        // Must match what refreshChart just drew: one item per series, in the same order. Lists of
        // any other size add no items, leaving the station list empty.
        List<ParamInfo> list = paramInfos.get(selectedParam).getMoreAreaDataList();
        // Item k gets station k's name, drawable circle_color(k+1) and its type, matching that
        // station's color_chart_(k+1) line.
        switch (list.size()) {
            case 1:

                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(0).getName(), R.drawable.circle_color1,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(0).getType()));
                break;
            case 2:
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(0).getName(), R.drawable.circle_color1,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(0).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(1).getName(), R.drawable.circle_color2,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(1).getType()));
                break;
            case 3:
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(0).getName(), R.drawable.circle_color1,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(0).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(1).getName(), R.drawable.circle_color2,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(1).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(2).getName(), R.drawable.circle_color3,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(2).getType()));
                break;
            case 4:
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(0).getName(), R.drawable.circle_color1,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(0).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(1).getName(), R.drawable.circle_color2,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(1).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(2).getName(), R.drawable.circle_color3,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(2).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(3).getName(), R.drawable.circle_color4,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(3).getType()));
                break;
            case 5:
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(0).getName(), R.drawable.circle_color1,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(0).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(1).getName(), R.drawable.circle_color2,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(1).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(2).getName(), R.drawable.circle_color3,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(2).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(3).getName(), R.drawable.circle_color4,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(3).getType()));
                compareItems.add(new CompareStationItem(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get(4).getName(), R.drawable.circle_color5,
                        paramInfos.get(selectedParam).getMoreAreaDataList().get(4).getType()));
                break;
        }

        // 未选中或超出范围时默认显示最后一个值
        if (selectedXIndex == -1 || selectedXIndex >= paramInfos.get(selectedParam).getMoreAreaDataList()
                .get(0).getDataList().size()) {
            // Example: with 24 points in the first series and no tap yet, selectedXIndex goes from
            // -1 to 23, the newest point. Only the first series is measured, yet updateItemValues
            // reads this index from every series.
            selectedXIndex = paramInfos.get(selectedParam).getMoreAreaDataList().get(0).getDataList
                    ().size() - 1;
        }
        // 更新值
        updateItemValues(selectedXIndex);
    }

    /**
     * 更新对比站点对应的值
     */
    void updateItemValues(int selXIndex) {
        // Called from the chart listener and from updateCompareItems; selXIndex must be a valid
        // index in every series of the selected parameter.
        List<ParamInfo> list = paramInfos.get(selectedParam).getMoreAreaDataList();
        String paramCode = paramInfos.get(selectedParam).getCode();

        // Parameter code a01007 goes to updateWindItemValues, which builds a combined text and
        // sets no level; every other code goes through the switch below.
        if ("a01007".equals(paramCode)) {
            updateWindItemValues(selXIndex);
            return;
        }
        // Switches on compareItems.size(), which updateCompareItems set equal to the series count.
        // Item k reads series k at selXIndex, taking its text from getDisplayValueStr(paramCode,
        // "") and its level from getDisplayLevel. An empty list falls through to setItems with
        // nothing changed.
        switch (compareItems.size()) {
            case 1:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(0).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayLevel());
                break;
            case 2:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(0).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(1).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayLevel());

                break;
            case 3:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(0).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(1).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(2).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(2).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getDisplayLevel());
                break;
            case 4:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(0).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(1).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(2).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(2).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(3).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (3).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(3).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (3).getDataList().get(selXIndex).getDisplayLevel());
                break;
            case 5:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(0).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(1).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(2).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(2).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(3).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (3).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(3).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (3).getDataList().get(selXIndex).getDisplayLevel());
                compareItems.get(4).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (4).getDataList().get(selXIndex).getDisplayValueStr
                        (paramCode, ""));
                compareItems.get(4).setLevel(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (4).getDataList().get(selXIndex).getDisplayLevel());
                break;
        }
        // The adapter gets the same list it already holds, after its items were changed in place.
        adapter.setItems(compareItems);
    }

    /**
     * 风向的更新方式
     */
    private void updateWindItemValues(int selXIndex) {
        // Same item-to-series mapping as updateItemValues, except the value text is
        // getWindDirectStr() followed by getDisplayValueStr("", "2"), and every level is set to 0.
        List<ParamInfo> list = paramInfos.get(selectedParam).getMoreAreaDataList();
        switch (compareItems.size()) {
            case 1:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (0).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(0).setLevel(0);
                break;
            case 2:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (0).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(0).setLevel(0);
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (1).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(1).setLevel(0);

                break;
            case 3:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (0).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(0).setLevel(0);
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (1).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(1).setLevel(0);
                compareItems.get(2).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (2).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(2).setLevel(0);
                break;
            case 4:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (0).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(0).setLevel(0);
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (1).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(1).setLevel(0);
                compareItems.get(2).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (2).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(2).setLevel(0);
                compareItems.get(3).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (3).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (3).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(3).setLevel(0);
                break;
            case 5:
                compareItems.get(0).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (0).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (0).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(0).setLevel(0);
                compareItems.get(1).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (1).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (1).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(1).setLevel(0);
                compareItems.get(2).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (2).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (2).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(2).setLevel(0);
                compareItems.get(3).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (3).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (3).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(3).setLevel(0);
                compareItems.get(4).setValue(paramInfos.get(selectedParam).getMoreAreaDataList()
                        .get
                                (4).getDataList().get(selXIndex).getWindDirectStr() +
                        paramInfos.get(selectedParam).getMoreAreaDataList().get
                                (4).getDataList().get(selXIndex).getDisplayValueStr("", "2"));
                compareItems.get(4).setLevel(0);
                break;
        }
        // Hands the updated list to the adapter, as updateItemValues does.
        adapter.setItems(compareItems);
    }
}
