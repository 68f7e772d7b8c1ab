/*
 * Shows statistics for a chosen date range in four views: a grid of per-type counts, a bar chart
 * of counts by type, a pie chart of counts by source and a second bar chart of seven fixed state
 * counts. initData sets up the grid and charts, then calls resetState, which sends four requests
 * with the startDate and endDate fields. handleMessageEvent casts each incoming payload by its
 * message code and passes it to the matching show method. Checking a button in rgTime recomputes
 * the range and reloads, and scrolling redraws the pie and state charts when their headings come
 * into view.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.BanJieChartAdapter;
import com.rk.android.qingxu.request.BanJieChartRequest;
import com.rk.android.qingxu.request.EventSourceNumRequest;
import com.rk.android.qingxu.request.EventStateNumRequest;
import com.rk.android.qingxu.request.EventStatisticsNumRequest;
import com.rk.android.qingxu.entity.BanJieChart;
import com.rk.android.qingxu.entity.EventSourceNum;
import com.rk.android.qingxu.entity.EventStateNum;
import com.rk.android.qingxu.entity.EventStatisticsNum;
import com.rk.android.qingxu.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The class implements View.OnScrollChangeListener, which exists only from API level 23 (M), so
 * the whole class carries this requirement.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CommandCenterStatisticsFragment extends BaseFragment implements View.OnClickListener, View.OnScrollChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.barChart1)
    BarChart barChart1;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvEventState)
    TextView tvEventState;
    @BindView(R.id.rgTime)
    RadioGroup rgTime;
    @BindView(R.id.rbYear)
    RadioButton rbYear;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rbDay)
    RadioButton rbDay;

    /**
     * Backs the four-column grid; it starts empty in initData and its whole list is replaced by
     * setNewData when type data arrives.
     */
    private BanJieChartAdapter adapter;

    /**
     * Both bounds are yyyy-MM-dd strings that only onCheckedChanged assigns, so the requests sent
     * from initData go out with both still null.
     */
    private String startDate;
    private String endDate;
    /**
     * Formats the day and month bounds; the year bounds are built by string concatenation instead.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared across checks: the day and month branches replace it with a fresh instance, and the
     * year branch reads whatever year it holds at that moment.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.command_center_statistics_fragment, container, false);
        return view;
    }

    @Override
    protected final void initViews() {
        barChart.invalidate();
    }

    @Override
    protected final void initListeners() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(this);
        }
        rgTime.setOnCheckedChangeListener(this);
    }

    @Override
    protected final void initData() {
        // Starting from an empty list lets the grid attach before any data; span 4 puts four items
        // in each row.
        adapter = new BanJieChartAdapter(getActivity(), new ArrayList<BanJieChart.DataBean>());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        barChart.setOnChartValueSelectedListener(new BarChartSelectListener(this));
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        //取消双击放大功能
        barChart.setScaleEnabled(false);
        // 绘制网格背景
        barChart.setDrawGridBackground(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setPinchZoom(false);

        // Bars sit at integer x values 0, 1, 2 and so on; showEventStatistics later sets a
        // formatter that maps each value to a type name.
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.p();

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.k();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // A minimum of 0 makes bars grow from the baseline even when all counts are close
        // together, and setSpaceTop(15f) leaves 15 percent of the axis range free above the
        // tallest bar.
        leftAxis.setAxisMinimum(0f);

        barChart.getLegend().setEnabled(false);


        // Percent mode shows each slice as its share of the total, which PercentFormatter prints
        // with a percent sign; counts of 30 and 10 show as 75 % and 25 %.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The hole (58) sits inside the translucent ring (61), leaving a thin band of 3 percent of
        // the radius around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);


        // add a selection listener
        pieChart.setOnChartValueSelectedListener(new PieChartSelectListener(this));

        pieChart.animateY(Easing.EasingOption.EaseInOutQuad);

        // Places the legend outside the pie at the top right, with its items stacked vertically.
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.n();
        l.p();
        l.B();


        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(12f);

        // The state chart repeats the first bar chart's setup with its own selection listener and
        // its own formatter, which showEventState sets later.
        barChart1.setOnChartValueSelectedListener(new StateChartSelectListener(this));
        barChart1.setDrawBarShadow(false);
        barChart1.setDrawValueAboveBar(true);
        barChart1.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart1.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        barChart1.setPinchZoom(false);
        //取消双击放大功能
        barChart1.setScaleEnabled(false);
        // 绘制网格背景
        barChart1.setDrawGridBackground(false);
        barChart1.getAxisRight().setEnabled(false);


        XAxis xAxis1 = barChart1.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        xAxis1.p();

        YAxis leftAxis1 = barChart1.getAxisLeft();
        leftAxis1.k();
        leftAxis1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis1.setSpaceTop(15f);
        leftAxis1.setAxisMinimum(0f);

        barChart1.getLegend().setEnabled(false);
        // Sends all four requests only at the end, after every chart has its listeners and axes
        // set.
        resetState();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msg) {
        // Chooses by message code; each handled code carries a payload of the type cast in its
        // branch, and codes 7023, 7017 and 7019 are received but ignored.
        switch (msg.getMsgWhat()) {
            case 7022:
                BanJieChart banJieChart = (BanJieChart) msg.getMsgObj();
                // An empty result leaves the grid showing its previous items; otherwise every
                // entry whose type id is "6" is dropped before the list replaces the adapter's
                // data.
                if (banJieChart.getData().size() > 0) {
                    List<BanJieChart.DataBean> lists = new ArrayList<>();
                    for (int i = 0; i < banJieChart.getData().size(); i++) {
                        if (!banJieChart.getData().get(i).getTypeId().equals("6")) {
                            lists.add(banJieChart.getData().get(i));
                        }
                    }
                    adapter.setNewData(lists);
                }
                break;
            case 7023:
                break;
            case 7016:
                EventStatisticsNum eventStatisticsNum = (EventStatisticsNum) msg.getMsgObj();
                showEventStatistics(eventStatisticsNum);
                break;
            case 7017:
                break;
            case 7020:
                EventSourceNum eventSourceNum = (EventSourceNum) msg.getMsgObj();
                showEventSource(eventSourceNum);
                break;
            case 7018:
                EventStateNum eventStateNum = (EventStateNum) msg.getMsgObj();
                showEventState(eventStateNum);
                break;
            case 7019:
                break;

        }
    }


    /**
     * Builds one bar per type at x = 0, 1, 2 and so on, with the count parsed from its string as
     * the height and the type name as the label; a non-numeric count makes Float.valueOf throw
     * NumberFormatException.
     */
    private void showEventStatistics(EventStatisticsNum eventStatisticsNum) {
        barChart.invalidate();
        // An empty list returns after the redraw, so the previous bars stay in place.
        if (eventStatisticsNum.getData().size() <= 0) {
            return;
        }
        List<String> mList = new ArrayList<>();
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        for (int i = 0; i < eventStatisticsNum.getData().size(); i++) {
            float val = Float.valueOf(eventStatisticsNum.getData().get(i).getTypeCount());
            entries1.add(new BarEntry(i, val));
            mList.add(eventStatisticsNum.getData().get(i).getTypeName());
        }
        XAxis xAxis = barChart.getXAxis();

        // The formatter maps each x value back to a label index, and setLabelCount asks for one
        // label per bar; five types give labels at x = 0 through 4.
        xAxis.setValueFormatter(new TypeNameAxisFormatter(this, mList));
        xAxis.setLabelCount(mList.size());

        // Once the chart has data, the existing set is refilled and both the data and the chart
        // are told to recompute their ranges; only the first call builds the set with its colors
        // and bar width.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) barChart.getData().getDataSetByIndex(0)).setValues(entries1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {

            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(entries1, "");
            set1.setDrawIcons(false);
            set1.setColors(ColorTemplate.MATERIAL_COLORS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars are placed 1 apart on x, so a width of 0.9 leaves a gap of 0.1 between
            // neighbours.
            data.setBarWidth(0.9f);
            barChart.setData(data);
        }
        barChart.invalidate();
    }

    /**
     * Unlike the other show methods it has no empty check: the payload holds one object, and its
     * seven counts become bars at x = 0 to 6 in the same order as the fixed labels, each parsed
     * with Float.valueOf.
     */
    private void showEventState(EventStateNum eventStateNum) {
        String[] xLabels = new String[]{"上报数", "待办数", "指派数", "查阅数", "催办数", "办结数", "督办数"};

        List<String> mList = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        entries.add(new BarEntry(0, Float.valueOf(eventStateNum.getData().getTaskCount())));
        entries.add(new BarEntry(1, Float.valueOf(eventStateNum.getData().getTaskTobedoneCount())));
        entries.add(new BarEntry(2,Float.valueOf(eventStateNum.getData().getTaskAPPOINTCount())));
        entries.add(new BarEntry(3,Float.valueOf(eventStateNum.getData().getTaskReadCount())));
        entries.add(new BarEntry(4,Float.valueOf(eventStateNum.getData().getTaskURGECount())));
        entries.add(new BarEntry(5, Float.valueOf(eventStateNum.getData().getTaskCompleteCount())));
        entries.add(new BarEntry(6, Float.valueOf(eventStateNum.getData().getTaskSuperiviseCount())));
        // Copies the array into a List because the formatter reads its labels from a List.
        for(int i=0;i<xLabels.length;i++){
            mList.add(xLabels[i]);
        }

        XAxis xAxis = barChart1.getXAxis();

        xAxis.setValueFormatter(new StateNameAxisFormatter(this, mList));
        xAxis.setLabelCount(mList.size());

        // Same reuse rule as the type chart: refill the existing set if there is one, otherwise
        // build a new one.
        if (barChart1.getData() != null && barChart1.getData().getDataSetCount() > 0) {
            ((BarDataSet) barChart1.getData().getDataSetByIndex(0)).setValues(entries);
            barChart1.getData().notifyDataChanged();
            barChart1.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(entries, "");
            set1.setDrawIcons(false);
            set1.setColors(ColorTemplate.MATERIAL_COLORS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            barChart1.setData(data);
        }
        barChart1.invalidate();
    }

    /**
     * Each source becomes one slice, sized by its count and labelled with its name followed by the
     * raw count in brackets; a count of "12" gives the value 12 and a label ending in "(12)". An
     * empty list leaves the previous pie unchanged.
     */
    private void showEventSource(EventSourceNum eventSourceNum) {
        if (eventSourceNum.getData().size() <= 0) {
            return;
        }

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();


        for (int i = 0; i < eventSourceNum.getData().size(); i++) {
            entries.add(new PieEntry(Float.valueOf(eventSourceNum.getData().get(i).getMethodCount()), eventSourceNum.getData().get(i).getMethodName() + "(" + eventSourceNum.getData().get(i).getMethodCount() + ")"));
        }


        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.a();
        dataSet.setIconsOffset(new MPPointF(40f));
        dataSet.d();

        // Five library palettes and holo blue are joined into one list; the set takes slice i's
        // color at index i modulo the list size, so colors repeat only after the whole list is
        // used.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        dataSet.J();
        dataSet.L();
        dataSet.N();
        // Draws each value outside its slice instead of on it.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);

        data.k();
        // Each call replaces the pie's data outright instead of refilling an existing set.
        pieChart.setData(data);
        pieChart.F();
        pieChart.invalidate();
    }




    /**
     * Sends all four requests with the same startDate and endDate; the payload types they load are
     * the ones handleMessageEvent casts and draws.
     */
    private void resetState() {
        new BanJieChartRequest(getActivity(), startDate, endDate).loadBanJieChart();
        new EventStatisticsNumRequest(getActivity(), startDate, endDate).loadEventStatisticsNum();
        new EventSourceNumRequest(getActivity(), startDate, endDate).loadEventSourceNum();
        new EventStateNumRequest(getActivity(), startDate, endDate).loadEventStateNum();
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect sourcesRect = new Rect();
        boolean sourcesView = tvSource.getLocalVisibleRect(sourcesRect);
        Rect eventStateRect = new Rect();
        boolean analyze = tvEventState.getLocalVisibleRect(eventStateRect);
        if (sourcesView) {
            pieChart.invalidate();
        }
        if (analyze) {
            barChart1.invalidate();
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Day: start and end are both today's date, so the range covers a single day.
        if (checkedId == R.id.rbDay) {
            calendar = Calendar.getInstance();
            startDate = dateFormat.format(calendar.getTime());
            endDate = dateFormat.format(calendar.getTime());
            resetState();
        } else if (checkedId == R.id.rbMonth) {
            // Month: start is day 1 of the current month; from day 1, adding a month and stepping
            // back one day reaches the month's last day, such as the 30th in a 30-day month or the
            // 28th or 29th in February.
            calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, 1);
            startDate = dateFormat.format(calendar.getTime());

            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            endDate = dateFormat.format(calendar.getTime());
            resetState();
        } else if (checkedId == R.id.rbYear) {
            // Year: the bounds are January 1 and December 31 of the calendar field's year; the
            // field is not refreshed here, so it keeps the year from when it was last set.
            startDate = calendar.get(Calendar.YEAR) + "-01-01";
            endDate = calendar.get(Calendar.YEAR) + "-12-31";
            resetState();
        }
    }

}
