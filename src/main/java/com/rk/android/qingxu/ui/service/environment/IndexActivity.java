/*
 * Shows indicator statistics for a month, quarter or whole year, loads them through QuotaLoader
 * and lets two admin roles edit and save them. The radio group picks the period type, and the year
 * and month/quarter labels open list dialogs. Every change funnels into refreshDate, which sets
 * the labels, builds a date key and starts the request. Results come back through IndexHandler,
 * which hands them to setQuotas, and the pickers' listeners reach refreshDate through
 * callRefreshDate. Edit mode is a flag toggled by the top-right button and mirrored into
 * QuotaAdapter; saving posts the adapter's rows as JSON via QuotaSaveTask.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.QuotaAdapter;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.Quota;
import com.rk.android.qingxu.request2.QuotaLoader;
import com.rk.android.qingxu.request2.QuotaSaveTask;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标统计
 */
public class IndexActivity extends RKBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**操作按钮*/
    private RelativeLayout operateLayout;
    /**操作文字*/
    TextView operateText;
    /**年份文字*/
    TextView yearText;
    /**时段文字*/
    TextView timeText;
    /**选择时间类型*/
    private RadioGroup radioGroup;
    /**列表*/
    private ListView listView;
    /**适配器*/
    QuotaAdapter adapter;

    /**处理网络请求返回结果*/
    private Handler handler;

    /**选择的时间类型，1:月，2:季度，3:年*/
    private int dateType = 1;

    /**是否编辑状态*/
    boolean editing = false;

    /**数据列表*/
    List<Quota> quotas = new ArrayList<Quota>();

    /**年份数据列表 日期信息*/
    private List<Cause> yearCauses = new ArrayList<Cause>();
    /**月份数据列表 日期信息*/
    private List<Cause> monthCauses = new ArrayList<Cause>();
    /**季度数据列表 日期信息*/
    private List<Cause> seasonCauses = new ArrayList<Cause>();
    /**选择的年份*/
    String year;
    /**选择的月份*/
    String month;
    /**请求数据所用的时间参数*/
    String dateKey;

    /**供Handler与选择回调刷新时间并加载数据*/
    static void callRefreshDate(IndexActivity activity, String year, String month) {
        // Static entry point so helper classes in this package can reach the private refreshDate
        // with a chosen year and month.
        activity.refreshDate(year, month);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_index);
        setupGestures();

        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("指标统计");

        // The button is hidden for every other role, and a GONE view receives no clicks, so the
        // edit/save branch only runs for ADMIN_JV or ADMIN_ZW users.
        operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        if ("ADMIN_JV".equals(UserPrefs.getUserRole()) || "ADMIN_ZW".equals(UserPrefs.getUserRole())){//仅这两种角色可编辑
            operateLayout.setVisibility(View.VISIBLE);
        } else {
            operateLayout.setVisibility(View.GONE);
        }
        operateLayout.setOnClickListener(this);
        operateText = (TextView) findViewById(R.id.tvOperate);
        // editing is always false at this point, so the button starts as "编辑".
        if (editing) {
            operateText.setText("保存");
        } else {
            operateText.setText("编辑");
        }
        yearText = (TextView) findViewById(R.id.tvNian);
        yearText.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        listView = (ListView) findViewById(R.id.listView);
        timeText = (TextView) findViewById(R.id.tvTime);
        timeText.setOnClickListener(this);
        // Handler and adapter are created before refreshDate below, because the request it starts
        // needs the handler and its results end up in the adapter.
        handler = new IndexHandler(this);
        adapter = new QuotaAdapter(this);
        listView.setAdapter(adapter);
        year = DateUtils.getCurrentYear();//当前年份
        // Keeps the text from index 5 on; for a value shaped like 2017-03 this is "03", which is
        // both shown as the month and appended to the year in the request key.
        month = DateUtils.getCurrentYearMonth().substring(5);//当前月份
        dateKey = year + month;//初始化dateKey

        // Loads the current period right away; the picker lists are filled afterwards, which only
        // matters once a label is tapped.
        refreshDate(year, month);

        //年份数据
        yearCauses.add(new Cause("2017", "2017年"));
        yearCauses.add(new Cause("2016", "2016年"));
        yearCauses.add(new Cause("2015", "2015年"));
        yearCauses.add(new Cause("2014", "2014年"));
        yearCauses.add(new Cause("2013", "2013年"));
        yearCauses.add(new Cause("2012", "2012年"));
        yearCauses.add(new Cause("2011", "2011年"));
        yearCauses.add(new Cause("2010", "2010年"));
        yearCauses.add(new Cause("2009", "2009年"));
        yearCauses.add(new Cause("2008", "2008年"));
        //月份数据
        monthCauses.add(new Cause("01", "一月"));
        monthCauses.add(new Cause("02", "二月"));
        monthCauses.add(new Cause("03", "三月"));
        monthCauses.add(new Cause("04", "四月"));
        monthCauses.add(new Cause("05", "五月"));
        monthCauses.add(new Cause("06", "六月"));
        monthCauses.add(new Cause("07", "七月"));
        monthCauses.add(new Cause("08", "八月"));
        monthCauses.add(new Cause("09", "九月"));
        monthCauses.add(new Cause("10", "十月"));
        monthCauses.add(new Cause("11", "十一月"));
        monthCauses.add(new Cause("12", "十二月"));
        //季度数据
        seasonCauses.add(new Cause("1", "一季度"));
        seasonCauses.add(new Cause("2", "二季度"));
        seasonCauses.add(new Cause("3", "三季度"));
        seasonCauses.add(new Cause("4", "四季度"));
    }

    /**
     * 按时间类型刷新显示并加载数据
     */
    private void refreshDate(String year, String month) {
        // Key format per type: month joins the year and two-digit month (2017 + 03 = "201703"),
        // quarter joins the year and quarter number ("20173"), and year sends the year alone.
        switch (dateType) {
            case 1://月，年月
                timeText.setVisibility(View.VISIBLE);
                yearText.setText(year + "年");
                timeText.setText(month + "月");
                requestQuotas(year + month);
                break;
            case 2://季度，年季度
                timeText.setVisibility(View.VISIBLE);
                yearText.setText(year + "年");
                // Integer division maps months to quarters: 01-03 give 1, 04-06 give 2, 07-09 give
                // 3 and 10-12 give 4; e.g. 08 gives (8-1)/3+1 = 3. A non-numeric month throws
                // NumberFormatException here.
                int season = (Integer.parseInt(month) - 1) / 3 + 1;//1,2,3,4
                switch (season) {
                    case 1:
                        timeText.setText("一季度");
                        break;
                    case 2:
                        timeText.setText("二季度");
                        break;
                    case 3:
                        timeText.setText("三季度");
                        break;
                    case 4:
                        timeText.setText("四季度");
                        break;
                    default:
                        break;
                }
                requestQuotas(year + "" + season);
                break;
            case 3://年，年
                timeText.setVisibility(View.GONE);
                yearText.setText(year + "年");
                requestQuotas(year);
                break;
            default:
                break;
        }
    }

    /**
     * 重新获取数据
     */
    private void requestQuotas(String dateKey) {
        // With no network the method returns before storing the key, so dateKey keeps the previous
        // request's value and no load starts.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            return;
        }
        // Stored so setQuotas can hand the adapter the key of the last request actually sent.
        this.dateKey = dateKey;
        new QuotaLoader(this, handler, dateKey).requestQuotaList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    /**
     * 显示月份/季度选择对话框
     * @param causes 时间信息列表
     */
    private void showCausePicker(List<Cause> causes) {
        // Each Cause becomes a dialog row of its display name and id, in list order; the chosen
        // row goes to IndexSelectListener.
        if (causes == null) return;
        //转化为CommonListDialogEntity
        List<CommonListDialogEntity> entities = new ArrayList<CommonListDialogEntity>();
        for (int i = 0; i < causes.size(); i++) {
            entities.add(new CommonListDialogEntity(causes.get(i).getGridName(), causes.get(i).getGridId()));
        }
        //Dialog
        CommonListDialog causeDialog = new CommonListDialog(this, new IndexSelectListener(this),
                entities);
        causeDialog.show();
        causeDialog.setCancelable(true);
        causeDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack://返回按钮
                finishWithSlideOut();
                break;

            case R.id.rlOperateTxt://编辑/保存
                // Edit mode and the read-only adapter are restored before the network check, so
                // when offline the button returns to "编辑" and nothing is sent.
                if (editing) {//点击保存
                    editing = false;
                    operateText.setText("编辑");
                    adapter.setEditable(editing);
                    if (!AndroidUtil.isNetworkAvailable()) {
                        ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
                        return;
                    }
                    //保存
                    new QuotaSaveTask(this, handler, new Gson().toJson(adapter.getQuotas())).save();//更新服务器
                } else {//点击编辑
                    editing = true;
                    operateText.setText("保存");
                    adapter.setEditable(editing);
                }
                break;

            case R.id.tvNian://年份选择
                if (yearCauses == null) return;
                List<CommonListDialogEntity> entities = new ArrayList<CommonListDialogEntity>();
                for (int i = 0; i < yearCauses.size(); i++) {
                    entities.add(new CommonListDialogEntity(yearCauses.get(i).getGridName(),
                                                            yearCauses.get(i).getGridId()));
                }
                // Year choices use IndexSecondSelectListener, separate from the listener used for
                // month and quarter rows.
                CommonListDialog causeDialog = new CommonListDialog(this, new IndexSecondSelectListener(this), entities);
                causeDialog.show();
                causeDialog.setCancelable(true);
                causeDialog.setCanceledOnTouchOutside(true);
                break;

            case R.id.tvTime://月份或季度
                // Any type other than month opens the quarter list; for the year type the label is
                // GONE, so no tap reaches this branch.
                switch (dateType) {
                    case 1:
                        showCausePicker(monthCauses);
                        break;
                    default:
                        showCausePicker(seasonCauses);
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.rbMonth) {
            dateType = 1;
        } else if (checkedId == R.id.rbSeason) {
            dateType = 2;
        } else if (checkedId == R.id.rbYear) {
            dateType = 3;
        }
        // Switching type resets to the current year and month instead of keeping an earlier pick,
        // then reloads.
        year = DateUtils.getCurrentYear();
        month = DateUtils.getCurrentYearMonth().substring(5);
        refreshDate(year, month);
    }

    /**供Handler设置返回的数据列表并刷新适配器*/
    static void setQuotas(IndexActivity activity, List list) {
        // The adapter receives the list together with the dateKey of the last request that passed
        // the network check.
        activity.quotas = list;
        activity.adapter.setQuotas(list, activity.dateKey);
    }

}
