/*
 * Shows a bar chart of project investment progress in units of a hundred million yuan, with three
 * bars per group: total, yearly planned and actual investment. initViews sets the title and
 * initListeners wires the back button. initData configures the chart, legend and axes, fills four
 * groups of values, and draws them grouped side by side. The chart field is bound from the layout,
 * so initData needs that binding in place. Each call to initData generates the values with
 * Math.random.
 */
package com.rk.android.qingxu.ui.service.project;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 项目投资进度
 */
public class EseyyProjectInvestmentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.barChart)
    BarChart mChart;

    @Override
    protected final int getLayoutId() {
        return R.layout.eseyy_project_investment_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("项目投资进度(亿元)");
    }

    @Override
    protected final void initData() {
        // Turns off the description text, pinch zoom, bar shadows and grid background, so only the
        // bars, axes and legend are drawn.
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        // Places the legend inside the chart at the top right, stacked vertically.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.B();
        l.z();
        l.p();
        l.D();

        XAxis xAxis = mChart.getXAxis();
        xAxis.p();
        xAxis.d();
        xAxis.K();

        // ProjectInvestmentAxisFormatter, which receives this activity, supplies the labels for
        // the x positions.
        xAxis.setValueFormatter(new ProjectInvestmentAxisFormatter(this));

        YAxis leftAxis = mChart.getAxisLeft();
        // LargeValueFormatter shortens large numbers with a magnitude suffix. The y axis starts at
        // 0 and leaves 35 percent extra room above the tallest bar.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);

        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        // Only the left axis is shown.
        mChart.getAxisRight().setEnabled(false);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();


        // Builds four groups at x = 0..3, with one entry per series. Each value is a base plus a
        // random offset in [0, 10), so totals fall in [50, 60), plans in [30, 40) and actual
        // values in [20, 30).
        for (int i = 0; i < 4; i++)
        {
            float mult = (float) 10;
            float val1 = (float) (Math.random() * mult + 50);
            yVals1.add(new BarEntry(i, val1));
            float val2 = (float) (Math.random() * mult + 30);
            yVals2.add(new BarEntry(i, val2));
            float val3 = (float) (Math.random() * mult + 20);
            yVals3.add(new BarEntry(i, val3));
        }

        // create a dataset and give it a type
        BarDataSet set1,set2,set3;

        // If the chart already holds data, the three existing sets are refilled by index, which
        // requires at least three sets. Otherwise, as on the first call, three new coloured sets
        // are created.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) { //条件成立刷新数据
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) mChart.getData().getDataSetByIndex(2);


            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);

            // Both calls are needed: the first recomputes the data's bounds, and the second lets
            // the chart recompute its axes.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            set1 = new BarDataSet(yVals1, "总投资");

            set1.setColor(Color.rgb(104,241,175));
            set2 = new BarDataSet(yVals2, "年计划投资");

            set2.setColor(Color.rgb(164,228,251));
            set3 = new BarDataSet(yVals3, "实际投资");

            set3.setColor(Color.rgb(242,247,158));

            // The order of the sets here fixes both the bar order inside each group and the legend
            // order.
            BarData data = new BarData(set1, set2, set3);
            data.setValueFormatter(new LargeValueFormatter());

            mChart.setData(data);
        }

        // The bar width is set before getGroupWidth is read, because this library derives the
        // group width from the bar width.
        mChart.getBarData().setBarWidth(0.2f);
        mChart.getXAxis().setAxisMinimum(1f);

        // Four groups starting at x = 1 need an axis maximum of 1 + 4 × the group width. For
        // example, a group width of 0.8 gives a maximum of 4.2.
        mChart.getXAxis().setAxisMaximum(1 + mChart.getBarData().getGroupWidth() * 4);

        // Spreads the three series side by side within each group, instead of drawing them over
        // each other at the same x.
        mChart.groupBars();

        // Triggers a redraw with the new data and settings.
        mChart.invalidate();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    String[] categoryNames = new String[]{"园区电力设施建设","梗阳化工新材料生产","亚鑫化工新材料生产","华盛化工新材料生产"};

    /**
     * Only the back button is handled; it closes the screen with a slide-out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
