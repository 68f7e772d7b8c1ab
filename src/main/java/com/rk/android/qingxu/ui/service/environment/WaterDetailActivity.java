/*
 * Shows the details of one water monitoring section: a title, eight real-time readings and two pie
 * charts. initViews reads the "entity_key" extra, creates a WaterDetailHandler and styles both
 * charts. initData then requests the details with WaterDetailLoader, or posts message 30083 to the
 * handler when there is no network. showDetail takes a loaded response, fills the title and
 * readings, and then fills the category pie through setSignalPie and the indicator pie through
 * setLevelPie. Both pie builders share the same data-set styling and differ only in how slices are
 * grouped and labelled.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.entity.ecological.WaterDetailResponseBean;
import com.rk.android.qingxu.request2.WaterDetailLoader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WaterDetailActivity extends BaseActivity {

    /**
     * Passed to WaterDetailLoader and sent message 30083 when offline; initViews creates it, and
     * initData checks it for null before posting.
     */
    private Handler handler;

    //父页面传过来的对象标识
    private String entityKey;

    @BindView(R.id.tv_water_detail_title)
    TextView tvlTitle;

    //饼形图_类别分布
    @BindView(R.id.pc_water_detail_zbfb)
    PieChart pclZbfb;

    //饼形图_指标占比
    @BindView(R.id.pc_water_detail_zbzb)
    PieChart pclZbzb;

    //实时信息时间
    @BindView(R.id.tv_water_detail_sssj_time)
    TextView tvlSssjTime;

    //实时信息数据，按顺序
    @BindView(R.id.tv_water_detail_sssj_1)
    TextView tvlSssj1;
    @BindView(R.id.tv_water_detail_sssj_2)
    TextView tvlSssj2;
    @BindView(R.id.tv_water_detail_sssj_3)
    TextView tvlSssj3;
    @BindView(R.id.tv_water_detail_sssj_4)
    TextView tvlSssj4;
    @BindView(R.id.tv_water_detail_sssj_5)
    TextView tvlSssj5;
    @BindView(R.id.tv_water_detail_sssj_6)
    TextView tvlSssj6;
    @BindView(R.id.tv_water_detail_sssj_7)
    TextView tvlSssj7;
    @BindView(R.id.tv_water_detail_sssj_8)
    TextView tvlSssj8;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_water_detail;
    }

    @Override
    protected final void initViews() {
        setStatusBarRes(R.color.common_title_color);
        // A missing extra leaves entityKey null, and it is handed to the loader unchanged.
        entityKey = getIntent().getStringExtra("entity_key");
        handler = new WaterDetailHandler(this);
        setupPieChart(pclZbfb);
        setupPieChart(pclZbzb);
    }

    @Override
    protected final void initData() {
        if (AndroidUtil.isNetworkAvailable()) {
            new WaterDetailLoader(this, handler, entityKey).load();
        } else {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            // Without network no request is made, so message 30083 is posted to the handler in its
            // place.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 30083;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    protected final void initListeners() {

    }

    private void setupPieChart(PieChart pieChart) {
        // A null chart is skipped without error.
        if (null == pieChart) {
            return;
        }

        //没有描述文字
        pieChart.setLogEnabled(false);
        // Slice values are shown as percentages of the total rather than raw counts.
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawCenterText(false);
        pieChart.setDrawSliceText(false);
        // Top and bottom offsets of 15 leave room for the values drawn outside the slices.
        pieChart.setExtraOffsets(0, 15, 0, 15);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.white));

        pieChart.setTransparentCircleColor(getResources().getColor(R.color.white));
        // With alpha 0 and a radius of 61, just inside the 62 hole, the translucent ring around
        // the hole is not visible.
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setHoleRadius(62f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setTouchEnabled(true);
        // Slices animate in over 1000 ms with an ease-in-out curve.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        pieChart.getLegend().t();
    }

    /**
     * 设置类别天数饼状图数据，V1~V7合并为劣V
     */
    private void setSignalPie(List<WaterDetailResponseBean.SingleDataBean.BaseSignalDaysBean>
                                      baseSignalDays) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Sum of the V1 to V7 days, which become one merged slice.
        int temp = 0;
        List<WaterDetailResponseBean.SingleDataBean.BaseSignalDaysBean> signalDays = new ArrayList<>();
        for (WaterDetailResponseBean.SingleDataBean.BaseSignalDaysBean item : baseSignalDays) {
            // Each of V1 to V7 adds its value to temp and gets no slice of its own; all other
            // names keep their incoming order.
            if ("V1".equals(item.getName()) || "V2".equals(item.getName()) || "V3".equals
                    (item.getName()) || "V4".equals(item.getName()) || "V5".equals(item.getName()) ||
                    "V6".equals(item.getName()) || "V7".equals(item.getName())) {
                temp += item.getValue();
            } else {
                signalDays.add(item);
            }
        }
        WaterDetailResponseBean.SingleDataBean.BaseSignalDaysBean baseSignalDaysBean =
                new WaterDetailResponseBean.SingleDataBean.BaseSignalDaysBean();
        // The merged slice is always appended last, even when the sum is zero. For example, I=3,
        // II=5, V1=2 and V3=4 give the slices I 3, II 5 and 劣V 6.
        baseSignalDaysBean.setName("劣V");
        baseSignalDaysBean.setValue(temp);
        signalDays.add(baseSignalDaysBean);
        // Starts at -1 so the pre-increment gives the first entry x-index 0, which matches its
        // position in labels.
        int i = -1;
        for (WaterDetailResponseBean.SingleDataBean.BaseSignalDaysBean baseSignalDay : signalDays) {
            i++;
            entries.add(new Entry(baseSignalDay.getValue(), i));
            labels.add(baseSignalDay.getName());
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(Arrays.asList(ContextCompat.getColor(this, R.color.pc_color_1),
                ContextCompat.getColor(this, R.color.pc_color_2),
                ContextCompat.getColor(this, R.color.pc_color_3),
                ContextCompat.getColor(this, R.color.pc_color_4),
                ContextCompat.getColor(this, R.color.pc_color_5),
                ContextCompat.getColor(this, R.color.pc_color_6)));
        pieDataSet.w();
        pieDataSet.y();
        pieDataSet.A();
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.i();
        pieDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.black_font_333333));
        pieDataSet.C();
        // The formatter receives the labels in the same order as the entries.
        pieDataSet.setValueFormatter(new WaterDetailLabelFormatter(this, labels));
        PieData pieData = new PieData(labels, pieDataSet);
        pclZbfb.setData(pieData);
        // Clearing any highlight and invalidating redraws the chart with the new data before the
        // enter animation plays.
        pclZbfb.clearHighlight();
        pclZbfb.invalidate();
        ViewAnimUtil.playEnterAnimation(pclZbfb);
    }

    /**
     * 设置指标占比饼状图数据
     */
    final void setLevelPie(List<WaterDetailResponseBean.SingleDataBean.BaseLevelBean> baseLevels) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // The x-index follows list order, so entries and labels stay paired by position.
        int i = 0;
        for (WaterDetailResponseBean.SingleDataBean.BaseLevelBean baseLevel : baseLevels) {
            entries.add(new Entry(baseLevel.getNum(), i++));
            // A switch on a String needs a non-null signal name. Two names are shortened for the
            // chart labels, and all others are used unchanged.
            switch (baseLevel.getSignal_name()) {
                case "化学需氧量":
                    labels.add("COD");
                    break;
                case "pH*":
                    labels.add("PH");
                    break;
                default:
                    labels.add(baseLevel.getSignal_name());
                    break;
            }
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(Arrays.asList(ContextCompat.getColor(this, R.color.pc_color_7),
                ContextCompat.getColor(this, R.color.pc_color_8),
                ContextCompat.getColor(this, R.color.pc_color_9),
                ContextCompat.getColor(this, R.color.pc_color_10),
                ContextCompat.getColor(this, R.color.pc_color_11),
                ContextCompat.getColor(this, R.color.pc_color_12),
                ContextCompat.getColor(this, R.color.pc_color_13),
                ContextCompat.getColor(this, R.color.pc_color_14)));
        pieDataSet.w();
        pieDataSet.y();
        pieDataSet.A();
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.i();
        pieDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.black_font_333333));
        pieDataSet.C();
        pieDataSet.setValueFormatter(new WaterDetailValueFormatter(this, labels));
        // The labels also serve as the x values of PieData, one per entry.
        PieData pieData = new PieData(labels, pieDataSet);
        pclZbzb.setData(pieData);
        pclZbzb.clearHighlight();
        pclZbzb.invalidate();
        ViewAnimUtil.playEnterAnimation(pclZbzb);
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        finishWithSlideOut();
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    /**
     * 显示断面详情：标题、实时数据和两个饼状图
     */
    static void showDetail(WaterDetailActivity activity, WaterDetailResponseBean bean) {
        // The response must carry singleData, but its datas list may be null or empty.
        WaterDetailResponseBean.SingleDataBean singleData = bean.getSingleData();
        List<WaterDetailResponseBean.SingleDataBean.DatasBean> datas = singleData.getDatas();
        // The title joins belong, name and the suffix 断面 with no separator.
        activity.tvlTitle.setText(singleData.getBelong() + singleData.getName() + "断面");
        if (datas != null && datas.size() > 0) {
            // The time shown is taken from the first reading only.
            activity.tvlSssjTime.setText(datas.get(0).getUpload_time());
            // Each known signal name fills its fixed TextView. Unknown names are ignored, and a
            // name that is absent leaves its TextView with the previous text.
            for (WaterDetailResponseBean.SingleDataBean.DatasBean data : datas) {
                String signalName = data.getSignal_name();
                if ("pH*".equals(signalName)) {
                    activity.tvlSssj1.setText(data.getSignal_value());
                } else if ("化学需氧量".equals(signalName)) {
                    activity.tvlSssj2.setText(data.getSignal_value());
                } else if ("氨氮".equals(signalName)) {
                    activity.tvlSssj3.setText(data.getSignal_value());
                } else if ("高锰酸钾".equals(signalName)) {
                    activity.tvlSssj4.setText(data.getSignal_value());
                } else if ("溶解氧".equals(signalName)) {
                    activity.tvlSssj5.setText(data.getSignal_value());
                } else if ("浊度".equals(signalName)) {
                    activity.tvlSssj6.setText(data.getSignal_value());
                } else if ("电导率".equals(signalName)) {
                    activity.tvlSssj7.setText(data.getSignal_value());
                } else if ("水温".equals(signalName)) {
                    activity.tvlSssj8.setText(data.getSignal_value());
                }
            }
        }
        // Both charts are rebuilt even when datas is empty; their lists must be non-null because
        // both builders iterate them directly.
        activity.setSignalPie(singleData.getBaseSignalDays());
        activity.setLevelPie(singleData.getBaseLevel());
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }
}
